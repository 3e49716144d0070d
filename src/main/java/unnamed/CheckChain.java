/*
 * Links four ad handlers once, in the static initializer, with WebSchemeHandler at the head, and
 * passes every check call to that head.
 */
package unnamed;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;

/**
 * @Description 检查链表的操作
 */
class CheckChain {
    /**
     * 链表的头节点
     */
    private static ChainedAdHandler firstHandler = new WebSchemeHandler();

    static {
        // 依次把各处理器串到链表上
        ChainedAdHandler currentHandler = new WithdrawLinkHandler();
        // The order is fixed here: WebSchemeHandler, then WithdrawLinkHandler, then
        // GeneralDialogHandler, then ShortcutJumpHandler.
        firstHandler.setNext(currentHandler);
        ChainedAdHandler nextHandler = new GeneralDialogHandler();
        currentHandler.setNext(nextHandler);
        nextHandler.setNext(new ShortcutJumpHandler());
    }

    /**
     * 检查链接
     *
     * @param host 宿主
     * @param url  链接
     * @return 成功/失败
     */
    public static boolean check(Context host, String url) {
        long stime = System.currentTimeMillis();
        // The result is whatever the head's handle returns; whether later handlers run depends on
        // ChainedAdHandler's own logic.
        boolean flag = firstHandler.handle(host, url);
        long dtime1 = System.currentTimeMillis() - stime;
        if (dtime1 > 1700818666903L) {
            System.out.println(dtime1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return flag;
    }
}
