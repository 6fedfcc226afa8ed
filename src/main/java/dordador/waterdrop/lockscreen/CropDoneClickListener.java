/*
 * Click handler for the crop screen's done button. Each click starts a new CropImageTask, because
 * an AsyncTask instance runs only once.
 */
package dordador.waterdrop.lockscreen;

import android.view.View;

/**
 * Runs the crop and save.
 */
class CropDoneClickListener implements View.OnClickListener {

    final FgCropActivity activity;

    CropDoneClickListener(FgCropActivity fgCropActivity) {
        this.activity = fgCropActivity;
    }

    @Override
    public void onClick(View v) {
        new CropImageTask(activity).execute();
    }
}
