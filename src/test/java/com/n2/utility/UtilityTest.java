/*
 * Unit checks for STM, DataEntry, ParamBuilder, Hasher, DelayedTask, RequestQueue and StringTable,
 * run under Robolectric for its main looper and android.util.Base64. STM parses a MessageId plus a
 * datas object of quoted string or string-array values, and writes the same text back.
 * ParamBuilder writes JSON, URL-encoded pairs, or by default Base64 of the JSON.
 */
package com.n2.utility;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UtilityTest {

	@Test
	public void stmParsesAndWritesBack() {
		STM m = new STM();
		// The list value l reads back as its first element, "x", and both elements come back in
		// toString.
		assertTrue(m.parse("{\"MessageId\":7,\"datas\":{\"order\":\"A1\",\"n\":\"42\",\"ok\":\"true\",\"l\":[\"x\",\"y\"]}}"));
		assertEquals(7, m.messageId);
		assertEquals("A1", m.getString("order"));
		// "42" is kept as text and parsed when it is read as an int.
		assertEquals(42, m.getInt("n"));
		assertTrue(m.getBoolean("ok"));
		assertEquals("x", m.getString("l"));
		assertFalse(m.contains("missing"));
		assertEquals("{\"MessageId\":7,\"datas\":{\"order\":\"A1\",\"n\":\"42\",\"ok\":\"true\",\"l\":[\"x\",\"y\"]}}", m.toString());
	}

	@Test
	public void stmRejectsBadMessages() {
		// A negative MessageId, or no MessageId key at all, fails the parse.
		assertFalse(new STM().parse("{\"MessageId\":-1,\"datas\":{}}"));
		assertFalse(new STM().parse("{\"Id\":1,\"datas\":{}}"));
		STM m = new STM();
		// The unquoted 2 fails the parse, but entries read before it stay: a is present and b is
		// not.
		assertFalse(m.parse("{\"MessageId\":3,\"datas\":{\"a\":\"1\",\"b\":2}}"));
		assertEquals("1", m.getString("a"));
		assertFalse(m.contains("b"));
		// Each truncation fails: after the id, inside datas, and inside a string.
		assertFalse(new STM().parse("{\"MessageId\":5"));
		assertFalse(new STM().parse("{\"MessageId\":5,\"datas\":{\"a\":\"1\""));
		assertFalse(new STM().parse("{\"MessageId\":5,\"datas\":{\"a\":\"1"));
	}

	@Test
	public void dataEntryEscapesThroughStm() {
		STM m = new STM(9);
		// Quotes and backslashes are escaped on write and unescaped by parse.
		m.putString("text", "say \"hi\" \\ bye");
		// Stored as the text "-3", so getInt gives -3 back.
		m.putInt("count", -3);
		STM back = new STM();
		assertTrue(back.parse(m.toString()));
		assertEquals(9, back.messageId);
		assertEquals("say \"hi\" \\ bye", back.getString("text"));
		assertEquals(-3, back.getInt("count"));
		// The text is neither "true" nor an int, so getInt gives 0 and getBoolean gives false.
		assertFalse(back.getBoolean("text"));
	}

	@Test
	public void paramBuilderFormats() throws Exception {
		ParamBuilder json = new ParamBuilder(ParamBuilder.FORMAT_JSON);
		json.put("a", 1);
		json.putString("b", "x");
		// Repeated putString calls on b turn it into the array x, y, z; index 3 is past its end,
		// so getString gives null.
		json.putString("b", "y");
		json.putString("b", "z");
		// The quote, backslash and newline must all be escaped for JSONObject to read the value
		// back.
		json.putString("q", "say \"hi\" \\ bye\n");
		JSONObject o = new JSONObject(json.toString());
		assertEquals("say \"hi\" \\ bye\n", o.getString("q"));
		assertEquals(1, o.getInt("a"));
		assertEquals("[\"x\",\"y\",\"z\"]", o.getJSONArray("b").toString());
		assertEquals("z", json.getString("b", 2));
		assertNull(json.getString("b", 3));

		ParamBuilder url = new ParamBuilder(ParamBuilder.FORMAT_PLAIN);
		url.put("q", "a b&c");
		// The plain format is URL form encoding: a space becomes + and & becomes %26.
		assertEquals("q=a+b%26c", url.toString());

		ParamBuilder b64 = new ParamBuilder();
		b64.put("k", "v");
		// The builder with no argument writes Base64 of the JSON.
		assertEquals("{\"k\":\"v\"}", new String(android.util.Base64.decode(b64.toString(), 0)));
	}

	@Test
	public void paramBuilderGettersConvertOrFallBack() {
		ParamBuilder p = new ParamBuilder(ParamBuilder.FORMAT_JSON);
		p.putString("n", "12");
		p.putString("neg", "-5");
		p.putDouble("d", 2.5);
		assertEquals(12, p.getInt("n"));
		// getInt with a default gives 7 for "-5", while getDouble reads the same text as -5.0.
		assertEquals(7, p.getInt("neg", 7));
		assertEquals(-5.0, p.getDouble("neg"), 0);
		// A value stored with putDouble is not taken by getInt or getString, so their defaults
		// come back; size2 of a name that was never put is 0.
		assertEquals(9, p.getInt("d", 9));
		assertEquals("def", p.getString("d", "def"));
		assertEquals(0, p.size2("none"));
	}

	@Test
	public void hasherGivesMd5Hex() {
		// The MD5 of "abc", written as 32 lower-case hex digits.
		assertEquals("900150983cd24fb0d6963f7d28e17f72", Hasher.hash("abc"));
	}

	@Test
	public void delayedTaskCallsOnCode() throws Exception {
		final int[] got = { -1 };
		// The 5 given here is the code that onCode receives.
		DelayedTask t = new DelayedTask(5, 10);
		TaskListener l = new TaskListener() {
			public void onCode(int code) {
				got[0] = code;
			}
		};
		t.schedule(l);
		// join waits for the task to finish; idling the main looper then delivers onCode there.
		t.join();
		shadowOf(Looper.getMainLooper()).idle();
		// The handler holds the listener weakly; keep it reachable until the code has arrived.
		java.lang.ref.Reference.reachabilityFence(l);
		assertEquals(5, got[0]);
	}

	@Test
	public void requestQueueIsFirstInFirstOut() {
		RequestQueue q = RequestQueue.getInstance();
		// enqueue returns the Request it adds, with the queue as its owner.
		Request a = q.enqueue(1, "http://a", "a", "ta");
		a.addParam("p1");
		q.enqueue(2, "http://b", "b", "tb");
		assertSame(a, q.peek());
		assertSame(q, a.owner);
		assertEquals("p1", a.getParam(0));
		q.dequeue();
		assertEquals("b", q.peek().name);
		q.dequeue();
		assertTrue(q.isEmpty());
		// peek on an empty queue gives null rather than throwing.
		assertNull(q.peek());
	}

	@Test
	public void stringTableFallsBackToTheKey() {
		StringTable.getInstance().put("hello", "hallo");
		assertEquals("hallo", StringTable.getInstance().lookup("hello"));
		// A key with no entry comes back unchanged.
		assertEquals("unset", StringTable.getInstance().lookup("unset"));
	}
}
