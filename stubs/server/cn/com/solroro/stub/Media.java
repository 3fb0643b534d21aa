/* Part of the hotel server stand-in (see HotelServer): the room's speaker, TV and music box, the hotel's music list and each member's uploaded tracks. */
package cn.com.solroro.stub;

class Media {

	static void open() {
	}
}
