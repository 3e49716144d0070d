package unnamed;

import android.graphics.Bitmap;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * @Description 磁盘缓存接口
 */
public interface DiskCache {
    /**
     * 获取缓存目录的方法
     *
     * @return 缓存目录
     */
    File getDirectory();

    /**
     * 检索缓存文件的方法
     *
     * @param key 文件的key
     * @return 缓存文件
     */
    File get(String key);

    /**
     * 保存缓存文件的方法
     *
     * @param key      文件的key
     * @param value    文件的内容(inputStream)
     * @param listener 文件处理的监听
     * @return 操作结果的布尔值
     * @throws IOException 发生I/O错误时
     */
    boolean save(String key, InputStream value, com.nostra13.universalimageloader.utils.IoUtils.CopyListener listener) throws IOException;

    /**
     * 根据文件的key删除缓存的方法
     *
     * @param key 文件的key
     * @return 操作结果的布尔值
     */
    boolean remove(String key);

    /**
     * 清除缓存的方法
     */
    void clear();

    /**
     * 关闭磁盘缓存的方法
     */
    void close();

    /**
     * 将图片保存到缓存的方法
     *
     * @param imageUri 图片的key
     * @param bitmap   要缓存的 Bitmap 图片
     * @return 操作结果的布尔值
     * @throws IOException 发生I/O错误时
     */
    boolean save(String imageUri, Bitmap bitmap) throws IOException;
}
