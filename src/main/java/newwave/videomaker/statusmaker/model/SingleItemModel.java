/*
 * Card data fixed at construction. The game link is kept apart from the thumbnail url because a
 * tap opens the link while the image is loaded from url.
 */
package newwave.videomaker.statusmaker.model;

/**
 * One game card: its category name, its thumbnail URL and the link the card opens.
 */
public class SingleItemModel {
    private String name;
    private String url;
    private String gameLink;

    public SingleItemModel(String name, String url, String gameLink) {
        this.name = name;
        this.url = url;
        this.gameLink = gameLink;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getGameLink() {
        return gameLink;
    }
}
