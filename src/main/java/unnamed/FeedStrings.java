/*
 * Holds four string constants in the nested Texts interface, each one produced by a call to h.a
 * when the interface is initialized.
 */
package unnamed;

public interface FeedStrings {

    public interface Texts {
      String first = com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{});
      String second = com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{});
      String third = com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{});
      String fourth = com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{});
    }
}
