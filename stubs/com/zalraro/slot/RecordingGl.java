package com.zalraro.slot;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

/**
 * Stand-in for the device's OpenGL ES 1.0, which Robolectric lacks: a GL10 that draws nothing and
 * records each call as "name arg arg ..." (int arrays by their contents), hands out texture names
 * 1, 2, 3 ... from glGenTextures, and answers 0, false, 0f or "" by return type.
 */
public class RecordingGl implements InvocationHandler {
	public final List<String> calls = Collections.synchronizedList(new ArrayList<String>());
	public final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class }, this);
	int nextName = 1;

	@Override public Object invoke(Object proxy, Method method, Object[] args) {
		if (method.getName().equals("glGenTextures"))
			for (int i = 0; i < (Integer) args[0]; i++)
				((int[]) args[1])[(Integer) args[2] + i] = nextName++;
		StringBuilder call = new StringBuilder(method.getName());
		for (Object arg : args == null ? new Object[0] : args)
			call.append(' ').append(arg instanceof int[] ? Arrays.toString((int[]) arg) : arg);
		calls.add(call.toString());
		Class<?> type = method.getReturnType();
		return type == int.class ? (Object) 0 : type == boolean.class ? (Object) false : type == float.class ? (Object) 0f : type == String.class ? "" : null;
	}

	/** How many recorded calls are exactly this one. */
	public int count(String call) {
		return Collections.frequency(new ArrayList<String>(calls), call);
	}
}
