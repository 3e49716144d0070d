/*
 * Holds a mutable string key and value. Each getter and setter reads or writes its field and
 * measures the elapsed milliseconds around that access. It prints only when the elapsed time
 * exceeds a fixed threshold.
 */
package unnamed;

public class KeyValuePair {
    /**
     * Both fields start as "" but the only constructor overwrites them, so null arguments are
     * stored as null.
     */
    private String key = "";
    private String value = "";

    public KeyValuePair(String key, String value){
        this.key = key;
        this.value = value;
    }

    /**
     * Returns the field as it was read at the start of the timed block.
     */
    public String getValue(){
        long startTime = System.currentTimeMillis();
{
            String currentValue =this.value;
            long endTime = System.currentTimeMillis();
            if(endTime - startTime > 1700818666951l) {
                System.out.println(endTime - startTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return  currentValue ;
        }
    }

    public String getKey(){
        long startTime = System.currentTimeMillis();
{
            String currentKey =this.key;
            long endTime = System.currentTimeMillis();
            if(endTime - startTime > 1700818666951l) {
                System.out.println(endTime - startTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return  currentKey ;
        }
    }

    /**
     * Accepts any value, including null, with no validation; the same holds for setKey.
     */
    public  void  setValue(String s) {
        long startTime = System.currentTimeMillis();
{
            this.value  =  s;
            long endTime = System.currentTimeMillis();
            if(endTime - startTime > 1700818666951l){
                System.out.println(endTime - startTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
    }

    public  void  setKey(String s) {
        long startTime = System.currentTimeMillis();
{
            this.key  =  s;
            long endTime = System.currentTimeMillis();
            if(endTime - startTime > 1700818666951l){
                System.out.println(endTime - startTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
    }

}
