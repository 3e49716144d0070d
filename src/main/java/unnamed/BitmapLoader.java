package unnamed;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.decode.ImageDecodingInfo;

import java.io.IOException;

public interface BitmapLoader {
    /**
     * 加载Bitmap对象
     * @param source 图片来源
     * @return Bitmap对象
     * @throws IOException 加载异常
     */
    Bitmap decode(ImageDecodingInfo source) throws IOException;
}
