/* Part of the hotel server stand-in (see HotelServer): the hotels: cities, hotel lists and details. */
package cn.com.solroro.stub;

import static cn.com.solroro.stub.HotelServer.data;
import static cn.com.solroro.stub.HotelServer.on;
import static cn.com.solroro.stub.HotelServer.reply;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class Booking {

	static void open() {
		// The cities: the hot ones and all of them.
		on("letterSort_selectparams", (form, files) -> {
			List<JsonObject> hot = new ArrayList<JsonObject>();
			List<JsonObject> normal = new ArrayList<JsonObject>();
			for (JsonElement city : data.getAsJsonArray("cities")) {
				normal.add(city.getAsJsonObject());
				if (city.getAsJsonObject().get("hot").getAsBoolean()) {
					hot.add(city.getAsJsonObject());
				}
			}
			Map<String, Object> lists = new LinkedHashMap<String, Object>();
			lists.put("hot", hot);
			lists.put("normal", normal);
			return reply("1", lists);
		});
		// A city's hotels: id, name, address and phone.
		on("orderList_selectparams", (form, files) -> {
			List<Map<String, String>> hotels = new ArrayList<Map<String, String>>();
			for (JsonElement element : data.getAsJsonArray("hotels")) {
				JsonObject hotel = element.getAsJsonObject();
				if (hotel.get("CityID").getAsString().equals(form.get("CityID"))) {
					Map<String, String> row = new LinkedHashMap<String, String>();
					for (String key : new String[] { "HotelID", "HotelName", "Address", "Telephone" }) {
						row.put(key, hotel.get(key).getAsString());
					}
					hotels.add(row);
				}
			}
			return reply(city(form.get("CityID")) ? "1" : "0", hotels);
		});
		// One hotel, whole: the app reads the reply itself as the hotel.
		on("details_selecturl", (form, files) -> {
			for (JsonElement hotel : data.getAsJsonArray("hotels")) {
				if (hotel.getAsJsonObject().get("HotelID").getAsString().equals(form.get("HotelID"))) {
					return hotel;
				}
			}
			return reply("0", "没有该酒店");
		});
	}

	private static boolean city(String id) {
		for (JsonElement city : data.getAsJsonArray("cities")) {
			if (city.getAsJsonObject().get("CityID").getAsString().equals(id)) {
				return true;
			}
		}
		return false;
	}
}
