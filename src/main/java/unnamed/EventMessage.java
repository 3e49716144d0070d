/*
 * Carries an int code for a message and an optional payload of type T. The one-argument
 * constructor leaves the payload null, and both fields can be changed later through setters.
 */
package unnamed;

public class EventMessage<T> {
    protected int what;
    protected T data;

    public T getData() {
        return this.data;
    }

    public int getWhat() {
        return this.what;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setWhat(int what) {
        this.what = what;
    }

    public EventMessage() {
    }

    public EventMessage(int what) {
        this(what, null);
    }

    public EventMessage(int what, T data) {
        this.what = what;// msg代码
        this.data = data;// 提供传递的T对象
    }
}
