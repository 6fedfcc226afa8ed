package dordador.waterdrop.lockscreen;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileInputStream;

// 이미지 비트맵을 화면 사이즈에 적절히 맞추기 위해서 스케일링한다
public class BitmapUtils {

    //inSampleSize 는 사이즈 배율이다. 1일때는 원본, 2일때는 2배가 작게 인식되어지는듯
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // 실제 이미지 크기
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        // Each ratio is rounded to the nearest whole number and the smaller one is used. For
        // example, a 1600x1200 image with a 500x500 request gives width 3.2 to 3 and height 2.4 to
        // 2, so the result is 2. Images within the request keep 1.
        if (height > reqHeight || width > reqWidth) {

            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);

            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        return inSampleSize;
    }

    // resources 에서 레퍼런스키 rId 로부터 비트맵을 얻어서, 사용자 정의 해야하는 적절한 크기에 맞춰서 리턴한다
    public static Bitmap decodeSampledResource(Context context, int rId, int reqWidth, int reqHeight) {
        Bitmap bitmap = null;
        try {
            // 먼저 빈 비트맵 형의 decode 된 리소스 객체를 만든다.
            final BitmapFactory.Options options = new BitmapFactory.Options();
            // The bounds-only pass fills outWidth and outHeight without allocating pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeResource(context.getResources(), rId, options);
            // 디코딩할 객체의 크기를 계산한다.
            final BitmapFactory.Options sampledOptions = new BitmapFactory.Options();
            sampledOptions.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
            // 계산된 배율로 다시 리소스로부터 decode
            bitmap = BitmapFactory.decodeResource(context.getResources(), rId, sampledOptions);
        } catch (Exception | OutOfMemoryError e) {
        }

        // Any failure, including OutOfMemoryError, returns null.
        return bitmap;
    }

    // 파일로부터 비트맵을 얻어서, 사용자 정의 해야하는 적절한 크기에 맞추워서 리턴한다
    public static Bitmap decodeSampledFile(File f, int reqWidth, int reqHeight) {
        Bitmap bitmap = null;
        try {
            // 먼저 빈 비트맵 형의 decode 된 리소스 객체를 만든다
            final BitmapFactory.Options options = new BitmapFactory.Options();
            // Same two-pass decode as decodeSampledResource, but reading the file twice through
            // separate streams.
            options.inJustDecodeBounds = true;
            FileInputStream in1 = new FileInputStream(f);
            BitmapFactory.decodeStream(in1, null, options);
            in1.close();
            // 디코딩할 객체의 크기를 계산한다
            final BitmapFactory.Options sampledOptions = new BitmapFactory.Options();
            sampledOptions.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
            // 계산된 배율로 다시 파일로부터 decode
            FileInputStream in2 = new FileInputStream(f);
            bitmap = BitmapFactory.decodeStream(in2, null, sampledOptions);
            in2.close();
        } catch (Exception | OutOfMemoryError e) {
        }
        // Any failure, including a missing file or OutOfMemoryError, returns null.
        return bitmap;
    }
}
