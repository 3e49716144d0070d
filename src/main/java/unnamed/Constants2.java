/*
 * Groups constants: ten string keys, each decoded from byte arrays when the nested Keys interface
 * is initialized, and three consecutive integer state codes.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface Constants2 {
    public interface Keys {
        String keyA = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyB = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyC = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyD = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyE = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyF = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyG = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyH = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyI = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyJ = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Three distinct codes, 0 to 2. As interface fields they are compile-time constants, so Java
     * inlines them into the classes that use them, and changing a value needs those classes
     * recompiled.
     */
    public interface State {
        int valueOne = 0;
        int valueTwo = 1;
        int valueThree = 2;
    }
}
