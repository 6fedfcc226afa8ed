/*
 * An ImageView that is always square: after the normal measurement its height is set to its
 * measured width, so a 300 by 180 result becomes 300 by 300, whatever height the layout asked for.
 */
package dordador.waterdrop.lockscreen;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SquareImageView extends ImageView
{

     public SquareImageView(Context context) {
          super(context);
     }

     public SquareImageView(Context context, AttributeSet attrs) {
          super(context, attrs);
     }

     public SquareImageView(Context context, AttributeSet attrs, int defStyle) {
          super(context, attrs, defStyle);
     }


     @Override
     protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
          super.onMeasure(widthMeasureSpec, heightMeasureSpec);
          setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());

     }

}
