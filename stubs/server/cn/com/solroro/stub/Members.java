/* Part of the hotel server stand-in (see HotelServer): members: log-in, registration and SMS codes, password reset, ID-card binding, check-ins, the door, feedback and the app's latest version. */
package cn.com.solroro.stub;

class Members {

	static void open() {
	}
}
