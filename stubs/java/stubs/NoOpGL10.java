package stubs;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL10;

/**
 * Stand-in for the GL device, which the host does not have: a GL10 whose every call does
 * nothing and returns zero, for driving the renderer in place of the GL thread.
 */
public class NoOpGL10 {
	public static GL10 create() {
		return (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class },
				(proxy, method, args) -> {
					Class<?> type = method.getReturnType();
					return type == int.class ? Integer.valueOf(0) : type == boolean.class ? Boolean.FALSE : null;
				});
	}
}
