/*
 * Closes the bubble-colour screen by calling finish on it when the attached view is clicked,
 * changing no other state.
 */
package dordador.waterdrop.lockscreen;

import android.view.View;

class BubbleFinishClickListener implements View.OnClickListener {

    final BubbleColor color;

    BubbleFinishClickListener(BubbleColor bubbleColor) {
        this.color = bubbleColor;
    }

    @Override
    public void onClick(View view) {
        color.finish();
    }
}
