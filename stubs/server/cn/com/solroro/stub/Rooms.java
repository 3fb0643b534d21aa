/* Part of the hotel server stand-in (see HotelServer): each room's devices: the keys' state string, the air conditioner, the dimmer. */
package cn.com.solroro.stub;

class Rooms {

	static void open() {
	}
}
