package unnamed;

import com.syvetor.vipgift.StringDecoder;

import java.util.Set;

public interface KeyValueStore {

    final static String keyA = StringDecoder.decode(new byte[]{},new byte[]{});
    final static String keyB = StringDecoder.decode(new byte[]{},new byte[]{});
    final static String keyC = StringDecoder.decode(new byte[]{},new byte[]{});
    final static String keyD = StringDecoder.decode(new byte[]{},new byte[]{});

    boolean containsKey(String key);

    int removeAll(Set<String> eventIds);

    void saveAll(Set<String> protoIds);

    void putValue(String key);

    boolean isReady();

    String getValue();

    void setEnabled(boolean statEvent);

    void clear();
}
