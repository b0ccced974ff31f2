/*
 * Holds one license's fields, which parse fills from an XML string and isValid checks against a
 * package, IMEI and license type. parse runs a SAX parser with the inner handler, which gathers
 * element text and writes it into the matching public field on each closing tag. The handler and
 * isValid share these fields, so parse must come first. Until then mIMEI is null and isValid
 * returns false.
 */
package net.renvifen.hamiapps.sdk.license;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import net.renvifen.hamiapps.sdk.utility.SDKLog;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * license info
 */
public class LicenseInfo {
	/**
	 * xml handler
	 */
	private class XMLHandler
		extends DefaultHandler {
		/** date formatter for parsing */
		private SimpleDateFormat mDateFormat;

		/** value string builder */
		private StringBuilder mValue;

		/* (non-Javadoc)
		 * @see org.xml.sax.helpers.DefaultHandler#characters(char[], int, int)
		 */
		@Override
		public void characters(char[] ch, int start, int length) throws SAXException {
			super.characters(ch, start, length);
			// A parser may deliver one element's text in several chunks, so the text is appended
			// here and read only at endElement.
			mValue.append(ch, start, length);
		}

		/* (non-Javadoc)
		 * @see org.xml.sax.helpers.DefaultHandler#endElement(java.lang.String, java.lang.String, java.lang.String)
		 */
		@Override
		public void endElement(String uri, String localName, String name) throws SAXException {
			super.endElement(uri, localName, name);

			// If the qualified name is empty, the local name is used, so matching works whichever
			// of the two the parser fills in.
			if (name == null || name.trim().length() == 0) {
				name = localName;
			}

			// Names that match no constant, such as the root and message containers, set no field
			// but still clear the buffer below.
			if (name != null) {
				if (name.equals(PACKAGE_NAME)) {
					mPackageName = mValue.toString();
				}
				else if (name.equals(LICENSE_TYPE)) {
					// An empty value leaves mLicenseType unchanged, which is INSTALL_LICENSE_TYPE
					// (0) on a fresh object; the text "3" would give 3.
					if (mValue.toString().length() > 0) {
						mLicenseType = Integer.parseInt(mValue.toString());
					}
				}
				else if (name.equals(SERVICE_TYPE)) {
					mServiceType = mValue.toString();
				}
				else if (name.equals(IMEI)) {
					mIMEI = mValue.toString();
				}
				else if (name.equals(USER_ID)) {
					mUserId = mValue.toString();
				}
				else if (name.equals(BEGIN_TIME)) {
					// Reset first, so an empty or unparseable value leaves the time null rather
					// than keeping an earlier one.
					mBeginTime = null;

					if (mValue.toString().length() > 0) {
						try {
							// The text is read in the formatter's fixed zone, so "12:00:00" on a
							// given day means 04:00:00 UTC that day.
							Date date = mDateFormat.parse(mValue.toString());
							mBeginTime = Calendar.getInstance();
							mBeginTime.setTime(date);
						}
						catch (ParseException e) {
							if (Constants.LOG_ERROR) {
								SDKLog.e(TAG, e.toString());
							}
						}
					}
				}
				else if (name.equals(END_TIME)) {
					// Same handling as the begin time: reset to null, then set only if the text
					// parses.
					mEndTime = null;

					if (mValue.toString().length() > 0) {
						try {
							Date date = mDateFormat.parse(mValue.toString());
							mEndTime = Calendar.getInstance();
							mEndTime.setTime(date);
						}
						catch (ParseException e) {
							if (Constants.LOG_ERROR) {
								SDKLog.e(TAG, e.toString());
							}
						}
					}
				}
			}

			// The buffer is cleared after every closing tag, so the next element's value starts
			// from text read after this point.
			mValue.setLength(0);
		}

		/* (non-Javadoc)
		 * @see org.xml.sax.helpers.DefaultHandler#startDocument()
		 */
		@Override
		public void startDocument() throws SAXException {
			super.startDocument();
			// Created per document, so each parse starts with an empty buffer and its own
			// formatter.
			mValue = new StringBuilder();

			// A fixed offset is used, so license times do not depend on the device's time zone.
			TimeZone timeZone = TimeZone.getTimeZone(TIME_ZONE_ID);
			mDateFormat = new SimpleDateFormat(DATE_FORMAT);
			mDateFormat.setTimeZone(timeZone);
		}

		/* (non-Javadoc)
		 * @see org.xml.sax.helpers.DefaultHandler#startElement(java.lang.String, java.lang.String, java.lang.String, org.xml.sax.Attributes)
		 */
		@Override
		public void startElement(String uri, String localName, String name, Attributes attributes) throws SAXException {
			super.startElement(uri, localName, name, attributes);
		}
	}
	
	private static final String TAG = "LicenseInfo";
	
	//
	//      <?xml version="1.0" encoding="utf-8" ?>
	//      <root>
	//       <message>
	//        <packageName>REQ_NET_AM_UPDATE</packageName>
	//        <licenseType>0</licenseType>
	//        <serviceType>unlimited</serviceType>
	//        <userId>loginname01</userId>
	//        <IMEI>0123456789</IMEI>
	//        <beginTime>2009-11-01 00:00:00</beginTime>
	//        <endTime>2009-12-01 00:00:00</endTime>
	//       </message>
	//      </root>
	
	/** install license type */
	public static final int INSTALL_LICENSE_TYPE = 0;
	
	/** unlimited serve type */
	public static final String UNLIMITED_SERIVE_TYPE = "unlimited";
	
	/** duration serve type */
	public static final String DURATION_SERIVE_TYPE = "time interval";
	
	private static final String TIME_ZONE_ID = "GMT+08:00";
	private static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";
	
	private static final String PACKAGE_NAME = "packageName";
	
	/** license type */
	public int mLicenseType = INSTALL_LICENSE_TYPE;
	
	private static final String LICENSE_TYPE = "licenseType";
	
	/** service type */
	public String mServiceType = null;
	
	private static final String SERVICE_TYPE = "serviceType";
	
	/** user id */
	public String mUserId = null;
	
	private static final String USER_ID = "userId";
	
	/** IMEI */
	public String mIMEI = null;
	
	private static final String IMEI = "IMEI";
	
	/** begin time */
	public Calendar mBeginTime = null;
	
	private static final String BEGIN_TIME = "beginTime";
	
	/** end time */
	public Calendar mEndTime = null;
	private static final String END_TIME = "endTime";
	
	/** package name */
	public String mPackageName = null;
	
	/**
	 * check license is valid or not
	 * @param packageName target package name
	 * @param IMEI target IMEI
	 * @param licenseType target license type
	 * @return true - valid, false - invalid
	 */
	public boolean isValid(String packageName, String IMEI, int licenseType) {
		if (Constants.LOG_DEBUG) {
			SDKLog.d(TAG, "isValid()");
		}
		
		boolean valid = false;
		
		// A null or empty argument skips every check and returns false without logging.
		if (IMEI != null && IMEI.length() > 0 && packageName != null && packageName.length() > 0) {
			// The checks run in order (IMEI, package name, license type, service type). The first
			// mismatch logs the licensed and requested values and leaves valid false.
			if (mIMEI != null && IMEI.equals(mIMEI)) {
				if (mPackageName != null && packageName.equals(mPackageName)) {
					if (licenseType != mLicenseType) {
						if (Constants.LOG_ERROR) {
							SDKLog.e(TAG, "LicenseType error");
						}
						if (Constants.LOG_ERROR) {
							SDKLog.e(TAG, "licensed LicenseType=" + mLicenseType);
						}
						if (Constants.LOG_ERROR) {
							SDKLog.e(TAG, "LicenseType=" + licenseType);
						}
					}
					else {
						if (mServiceType == null) {
							if (Constants.LOG_ERROR) {
								SDKLog.e(TAG, "ServiceType null");
							}
						}
						else {
							if (mServiceType.equals(UNLIMITED_SERIVE_TYPE)) {
								if (Constants.LOG_DEBUG) {
									SDKLog.d(TAG, "ServiceType=UNLIMITED_SERIVE_TYPE");
								}
								valid = true;
							}
							else if (mServiceType.equals(DURATION_SERIVE_TYPE)) {
								if (Constants.LOG_DEBUG) {
									SDKLog.d(TAG, "ServiceType=DURATION_SERIVE_TYPE");
								}
								
								// Both comparisons are strict, so a license is invalid at exactly
								// its begin or end instant. If either time is missing, the result
								// is false without the expired log.
								Calendar now = Calendar.getInstance();
								
								if (mBeginTime != null && mEndTime != null) {
									if (mBeginTime.before(now) && mEndTime.after(now)) {
										valid = true;
									}

									if (valid == false) {
										if (Constants.LOG_ERROR) {
											SDKLog.e(TAG, "expired license");
										}
									}
								}
							}
							else {
								// Any service type other than the two known strings is rejected.
								if (Constants.LOG_ERROR) {
									SDKLog.e(TAG, "ServiceType error");
								}
								if (Constants.LOG_ERROR) {
									SDKLog.e(TAG, "ServiceType=" + mServiceType);
								}
							}
						}
					}
				}
				else {
					if (Constants.LOG_ERROR) {
						SDKLog.e(TAG, "PackageName error");
					}
					if (Constants.LOG_ERROR) {
						SDKLog.e(TAG, "licensed PackageName=" + mPackageName);
					}
					if (Constants.LOG_ERROR) {
						SDKLog.e(TAG, "PackageName=" + packageName);
					}
				}
			}
			else {
				if (Constants.LOG_ERROR) {
					SDKLog.e(TAG, "IMEI error");
				}
				if (Constants.LOG_ERROR) {
					SDKLog.e(TAG, "licensed IMEI=" + mIMEI);
				}
				if (Constants.LOG_ERROR) {
					SDKLog.e(TAG, "IMEI=" + IMEI);
				}
			}
		}

		// True only for an unlimited service type, or a duration type whose window contains the
		// current time.
		return valid;
	}

	/**
	 * parse license data
	 * @param data license data
	 * @return true - success, false - failed
	 */
	public boolean parse(String data) {
		if (Constants.LOG_DEBUG) {
			SDKLog.d(TAG, "parse()");
		}
		
		boolean success = false;

		// A new handler is made for each call, so no buffer or formatter is shared between parses.
		XMLHandler handler = new XMLHandler();
		SAXParserFactory factory = SAXParserFactory.newInstance();

		try {
			// External entities are turned off where the parser allows it. A parser that rejects
			// these features is still used, with its defaults.
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		}
		catch (Exception e) {
			// feature not supported by this parser
		}

		try {
			// The string is encoded with the platform default charset before parsing.
			ByteArrayInputStream inputStream = new ByteArrayInputStream(data.getBytes());
			SAXParser parser = factory.newSAXParser();
			parser.parse(inputStream, handler);
			
			// Success only means parsing threw no checked exception. Fields absent from the XML
			// keep their earlier values.
			success = true;
		}
		catch (ParserConfigurationException e) {
			e.printStackTrace();
		}
		catch (SAXException e) {
			e.printStackTrace();
		}
		catch (IOException e) {
			e.printStackTrace();
		}

		return success;
	}
}
