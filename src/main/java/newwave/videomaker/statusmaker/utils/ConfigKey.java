/*
 * The name() of each constant is the preference key its value is stored under.
 */
package newwave.videomaker.statusmaker.utils;

/**
 * Keys of the values kept in {@link ConfigStore}.
 */
public enum ConfigKey {
    MYGST_API,
    MYGST_KEY
}
