package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface ConfigKeys4 {

    String CONFIG_1 = StringDecoder.decode(new byte[] {}, new byte[] {});

    String CONFIG_2 = StringDecoder.decode(new byte[] {},
            new byte[] {});

    String CONFIG_3 = StringDecoder.decode(new byte[] {}, new byte[] {});

    String CONFIG_4 = StringDecoder.decode(new byte[] {}, new byte[] {});

    String CONFIG_5 = StringDecoder.decode(new byte[] {}, new byte[] {});

}
