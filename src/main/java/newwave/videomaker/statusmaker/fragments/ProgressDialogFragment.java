/*
 * Shows a blocking progress spinner. ImageCropFragment adds it under the tag "ProgressDialog" when
 * cropping starts and removes it by that tag once saving ends. Because back and search keys are
 * consumed and cancelling is turned off, only that removal closes it.
 */
package newwave.videomaker.statusmaker.fragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;

import androidx.fragment.app.DialogFragment;

import com.Crazy.Lyrical.Video.Status.Maker.Photo.Video.Music.R;

public class ProgressDialogFragment extends DialogFragment {

    // region: Public Methods

    public static ProgressDialogFragment newInstance() {
        ProgressDialogFragment fragment = new ProgressDialogFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }


    // endregion

    // region: Lifecycle

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                   Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_progress_dialog, null,
                false);
        final ProgressBar progress = (ProgressBar) rootView.findViewById(R.id.progress);
        // SRC_IN keeps the spinner's shape and paints it in the accent colour.
        progress.getIndeterminateDrawable().setColorFilter(getContext().getResources().getColor(R.color.colorAccent),
                PorterDuff.Mode.SRC_IN);

        return rootView;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // requestFeature has to run before the dialog's content is set, which DialogFragment does
        // only after onCreateDialog returns.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background leaves only the spinner visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(new android.content.DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog,
                                 int keyCode, KeyEvent event) {
                // Returning true consumes Back and Search key events, so neither closes the
                // dialog.
                return (keyCode == KeyEvent.KEYCODE_BACK
                        || keyCode == KeyEvent.KEYCODE_SEARCH);
            }
        });
        return dialog;
    }

    // endregion

}
