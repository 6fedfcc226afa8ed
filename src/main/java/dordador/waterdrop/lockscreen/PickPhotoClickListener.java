/*
 * Click handler that opens the system image picker over external media. The result returns to
 * FgWallpaperPhoto.onActivityResult under PICK_PHOTO, which resolves the path and starts the crop
 * load.
 */
package dordador.waterdrop.lockscreen;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

/**
 * Opens the system image picker.
 */
class PickPhotoClickListener implements View.OnClickListener {

    final FgWallpaperPhoto photo;

    PickPhotoClickListener(FgWallpaperPhoto fgWallpaperPhoto) {
        this.photo = fgWallpaperPhoto;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        // setType alone would clear the data Uri.
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        photo.startActivityForResult(intent, FgWallpaperPhoto.PICK_PHOTO);
    }
}
