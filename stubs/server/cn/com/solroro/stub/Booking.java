/* Part of the hotel server stand-in (see HotelServer): the hotels: cities, hotel lists and details. */
package cn.com.solroro.stub;

class Booking {

	static void open() {
	}
}
