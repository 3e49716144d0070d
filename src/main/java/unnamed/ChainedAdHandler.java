/*
 * Routes a named function call with an Android Context along a singly linked chain of handlers.
 * Each handler first tries handleLocally; only when that returns false does it pass the call to
 * the handler set through setNext, and a handler whose next is null ends the chain with false.
 * handle, setNext and getNext each measure their own elapsed milliseconds and print them when they
 * exceed a fixed threshold.
 */
package unnamed;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;

public abstract class ChainedAdHandler implements ChainHandler {

    /**
     * Null marks the end of the chain, so handle returns false when local handling also fails.
     */
    protected ChainHandler next;

    @Override
    public boolean handle(Context context, String functionName) {
        long startTimestamp = System.currentTimeMillis();
        // A true local result short-circuits the chain, so later handlers never see this call.
        if (handleLocally(context, functionName)) {
            long costTime = System.currentTimeMillis() - startTimestamp;
            if (costTime > 1700818666904L){
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        } else if (next != null) {
            // Not handled here, so the next handler in the chain decides
            boolean viewResult = next.handle(context, functionName);
            long costTime = System.currentTimeMillis() - startTimestamp;
            if (costTime > 1700818666904L){
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return viewResult;
        }
        long costTime = System.currentTimeMillis() - startTimestamp;
        if (costTime > 1700818666904L){
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    @Override
    public void setNext(ChainHandler next) {
        long startTimestamp = System.currentTimeMillis();
        this.next = next;
        long costTime = System.currentTimeMillis() - startTimestamp;
        if (costTime > 1700818666904L){
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public ChainHandler getNext() {
        long startTimestamp = System.currentTimeMillis();
        ChainHandler viewResult = next;
        long costTime = System.currentTimeMillis() - startTimestamp;
        if (costTime > 1700818666904L){
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return viewResult;
    }

    /**
     * Return true to claim the call and stop propagation, or false to let the next handler try.
     */
    public abstract boolean handleLocally(Context c, String functionName);

}
