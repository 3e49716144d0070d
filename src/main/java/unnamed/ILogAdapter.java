package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface ILogAdapter {
    /**
     * 检查是否记录日志消息
     *
     * @param value 消息类型
     * @param tag   标签
     * @return 是否记录
     */
    boolean isLoggable(int value, @Nullable String tag);

    /**
     * 记录日志消息
     *
     * @param priority 消息类型
     * @param tag      标签
     * @param msg      打印的消息
     */
    void log(int priority, @Nullable String tag, @NonNull String msg);
}
