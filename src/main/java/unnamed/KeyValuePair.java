package unnamed;

public class KeyValuePair {
    private String key = "";
    private String value = "";

    public KeyValuePair(String key, String value){
        this.key = key;
        this.value = value;
    }

    public String getValue(){
        long startTimevoqIa = System.currentTimeMillis();
{
            String dummywioOV5 =this.value;
            long endTimevoqIa = System.currentTimeMillis();
            if(endTimevoqIa - startTimevoqIa > 1700818666951l) {
                System.out.println(endTimevoqIa - startTimevoqIa + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return  dummywioOV5 ;
        }
    }

    public String getKey(){
        long startTimeflHcN = System.currentTimeMillis();
{
            String dummyFp5bw =this.key;
            long endTimeflHcN = System.currentTimeMillis();
            if(endTimeflHcN - startTimeflHcN > 1700818666951l) {
                System.out.println(endTimeflHcN - startTimeflHcN + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return  dummyFp5bw ;
        }
    }

    public  void  setValue(String s) {
        long startTimeDb6Ho = System.currentTimeMillis();
{
            this.value  =  s;
            long endTimeDb6Ho = System.currentTimeMillis();
            if(endTimeDb6Ho - startTimeDb6Ho > 1700818666951l){
                System.out.println(endTimeDb6Ho - startTimeDb6Ho + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
    }

    public  void  setKey(String s) {
        long startTimeRjxNL = System.currentTimeMillis();
{
            this.key  =  s;
            long endTimeRjxNL = System.currentTimeMillis();
            if(endTimeRjxNL - startTimeRjxNL > 1700818666951l){
                System.out.println(endTimeRjxNL - startTimeRjxNL + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
    }

}
