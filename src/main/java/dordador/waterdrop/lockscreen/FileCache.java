package dordador.waterdrop.lockscreen;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class FileCache {

    private File cacheDir;

    public FileCache(Context context){
        // 저장공간이 있는경우 SD카드를 사용하고, 그렇지 않은경우 내부 캐시디렉토리를 사용한다
        if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
            cacheDir=new File(Environment.getExternalStorageDirectory(),"LazyList");
        else
            cacheDir= context.getCacheDir();
        if(!cacheDir.exists())
            cacheDir.mkdirs();
    }

    // 해당 URL의 이미지를 파일로 저장하기 위한 파일명 해시를 생성한다
    public File getFile(String url){
        // The name is the decimal hashCode of the URL, so one URL always maps to one file. The
        // name may start with a minus sign.
        String filename=String.valueOf(url.hashCode());

        File f = new File(cacheDir, filename);
        return f;

    }
}
