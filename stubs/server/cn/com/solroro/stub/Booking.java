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

class Booking {

	static void open() {
		// The cities: the hot ones and all of them.
		on("letterSort_selectparams", (form, files) -> {
			List<JsonElement> hot = new ArrayList<JsonElement>();
			for (JsonElement city : data.getAsJsonArray("cities")) {
				if (city.getAsJsonObject().get("hot").getAsBoolean()) {
					hot.add(city);
				}
			}
			Map<String, Object> lists = new LinkedHashMap<String, Object>();
			lists.put("hot", hot);
			lists.put("normal", data.getAsJsonArray("cities"));
			return reply("1", lists);
		});
		// A city's hotels.
		on("orderList_selectparams", (form, files) -> {
			List<JsonElement> hotels = new ArrayList<JsonElement>();
			for (JsonElement hotel : data.getAsJsonArray("hotels")) {
				if (hotel.getAsJsonObject().get("CityID").getAsString().equals(form.get("CityID"))) {
					hotels.add(hotel);
				}
			}
			return reply("1", hotels);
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
}
