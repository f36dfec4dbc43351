package com.dorrobex.floatbutton.zhaofei.example;

import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Plays the page script example/calls.json: each {"method", "params"} is the page's call, each
 * {"finger": [dx, dy]} a finger on the button ([0, 0] is a tap). Prints every callback as it arrives.
 */
@RunWith(RobolectricTestRunner.class)
public class PageExample {

	@Test
	public void playPage() throws Exception {
		PageHost host = new PageHost();
		for (String pic : new String[] {"pic.png", "pic.gif"}) {
			Files.copy(new File("example", pic).toPath(), new File(host.activity.getFilesDir(), pic).toPath(),
					StandardCopyOption.REPLACE_EXISTING);
		}
		JSONArray calls = new JSONArray(new String(Files.readAllBytes(new File("example/calls.json").toPath()),
				StandardCharsets.UTF_8));
		// Insertion order keeps the printout in call order. A listener's context, such as the one
		// from setOnClickListener, goes on gaining results on later steps, which is why all
		// contexts are rescanned after each step.
		Map<UZModuleContext, String> callbacks = new LinkedHashMap<>();
		Map<UZModuleContext, Integer> printed = new LinkedHashMap<>();
		for (int i = 0; i < calls.length(); i++) {
			JSONObject call = calls.getJSONObject(i);
			JSONArray finger = call.optJSONArray("finger");
			if (finger != null) {
				System.out.println("finger " + finger);
				host.finger(finger.getInt(0), finger.getInt(1));
			} else {
				JSONObject params = call.optJSONObject("params");
				String method = call.getString("method");
				System.out.println(method + "(" + (params == null ? "{}" : params) + ")");
				// A call without params gets an empty object, because the context's opt methods
				// read straight from the JSONObject it was built with.
				callbacks.put(host.call(method, params == null ? new JSONObject() : params), method);
			}
			for (Map.Entry<UZModuleContext, String> entry : callbacks.entrySet()) {
				UZModuleContext context = entry.getKey();
				// The loop starts at the count printed so far. For example, with 2 printed and 3
				// results now, only index 2 is printed, and then the count becomes 3.
				for (int n = printed.getOrDefault(context, 0); n < context.results.size(); n++) {
					JSONObject[] result = context.results.get(n);
					// A null second element marks a success; an error prints both the ret and err
					// objects.
					System.out.println("    " + entry.getValue() + " -> "
							+ (result[1] == null ? "success " + result[0] : "error " + result[0] + " " + result[1]));
				}
				printed.put(context, context.results.size());
			}
		}
	}
}
