/*
 * Restores every keypad button to the normal frame background after a press has swapped in the
 * pressed frame. The background step does nothing, and the work runs in onPostExecute, so the
 * views are touched only on the UI thread.
 */
package dordador.waterdrop.lockscreen;

import android.os.AsyncTask;

// 키패드 버튼들의 배경을 기본 프레임으로 되돌린다.
class ResetKeypadTask extends AsyncTask<Void, Void, Void> {
    final KeypadService service;

    ResetKeypadTask(KeypadService relatedService){service=relatedService;}

    // 백그라운드에서 할 작업은 없다
    protected Void loadInBackground(Void... params ) {

        // Returns null at once; the task exists only to post the reset to the UI thread.
        return null;
    }
    // 백그라운드 쓰레드가 끝난후, 전경 쓰레드로 돌아와 UI를 적용한다.
    protected void resetKeypadBackgrounds(Void syncRet) {

        super.onPostExecute(syncRet);

        // 기존 백그라운드를 제거한다
        service.digitButton0.setBackgroundDrawable(null);
        // Digit buttons 0 to 9 are first cleared to null; the clear and delete buttons only
        // receive the frame resource below.
        service.digitButton1.setBackgroundDrawable(null);
        service.digitButton2.setBackgroundDrawable(null);
        service.digitButton3.setBackgroundDrawable(null);
        service.digitButton4.setBackgroundDrawable(null);
        service.digitButton5.setBackgroundDrawable(null);
        service.digitButton6.setBackgroundDrawable(null);
        service.digitButton7.setBackgroundDrawable(null);
        service.digitButton8.setBackgroundDrawable(null);
        service.digitButton9.setBackgroundDrawable(null);

        // getFrameResId() is read again for each button, so all twelve buttons get the frame that
        // appVars reports at this moment.
        service.digitButton1.setBackgroundResource(service.appVars.getFrameResId());
        service.digitButton2.setBackgroundResource(service.appVars.getFrameResId());
        service.digitButton3.setBackgroundResource(service.appVars.getFrameResId());
        service.digitButton4.setBackgroundResource(service.appVars.getFrameResId());
        service.digitButton5.setBackgroundResource(service.appVars.getFrameResId());
        service.digitButton6.setBackgroundResource(service.appVars.getFrameResId());
        service.digitButton7.setBackgroundResource(service.appVars.getFrameResId());
        service.digitButton8.setBackgroundResource(service.appVars.getFrameResId());
        service.digitButton9.setBackgroundResource(service.appVars.getFrameResId());
        service.clearButton.setBackgroundResource(service.appVars.getFrameResId());
        service.digitButton0.setBackgroundResource(service.appVars.getFrameResId());
        service.deleteButton.setBackgroundResource(service.appVars.getFrameResId());
    }

    @Override
    protected Void doInBackground(Void... voids) {
        return loadInBackground(voids);
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        // Runs on the UI thread after the empty doInBackground returns.
        resetKeypadBackgrounds(aVoid);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }
}
