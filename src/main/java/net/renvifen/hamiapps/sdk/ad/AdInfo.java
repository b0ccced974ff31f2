/*
 * Holds the fields of one ad response and fills them by SAX-parsing an XML string. parse first
 * resets every field to its default. The inner handler then collects each element's text and, when
 * the element ends, stores it in the matching field of the enclosing AdInfo. isValid then checks
 * that the ad URL, both ids and a positive interval arrived; the forward URL is not required.
 */
package net.renvifen.hamiapps.sdk.ad;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.StringReader;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import net.renvifen.hamiapps.sdk.utility.SDKLog;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class AdInfo
{
	private static final String TAG = "AdInfo";
	
	// Element names read from the ad response XML
	private static final String AD_URL = "AdUrl";
	private static final String FWD_URL = "FwdUrl";
	private static final String CTID = "CtId";
	private static final String CHID = "ChId";
	private static final String INTERVAL = "Interval";
	
	private String mAdURL;
	private String mFwdURL;
	private String mCtId;
	private String mChId;
	/**
	 * Stays -1 when no Interval element is seen or its text is not an integer, which makes isValid
	 * return false.
	 */
	private int mInterval;
	
	private void defaultValues()
	{
		this.mAdURL = null;
		this.mFwdURL = null;
		this.mCtId = null;
		this.mChId = null;
		this.mInterval = -1;
	}
	
	public AdInfo()
	{
		this.defaultValues();
	}
	
	/**
	 * Returns true when the XML was read without a parser, SAX or I/O error, even if no known
	 * element was present, so callers check isValid for the content. After a failure, fields set
	 * before the error keep their values.
	 */
	public boolean parse(String xmlStr)
	{
		if (Constants.LOG_DEBUG)
		{
			SDKLog.d(TAG, "parse()");
		}
		
		boolean success = false;
		
		// Resetting first keeps values from an earlier parse out of this result.
		this.defaultValues();
		
		XMLHandler xmlHandler = new XMLHandler();
		
		SAXParserFactory factory = SAXParserFactory.newInstance();
		
		try 
		{
			ByteArrayInputStream bais = new ByteArrayInputStream(xmlStr.getBytes());
            factory.newSAXParser().parse(bais, xmlHandler);
            
            success = true;
            
        } 
        catch (ParserConfigurationException e) 
        {
            e.printStackTrace();
        } 
        catch (SAXException e) 
        {
            e.printStackTrace();
        }
        catch (IOException e) 
        {
            e.printStackTrace();
        }
		
		return success;
	}
	
	public String getAdURL()
	{
		return this.mAdURL;
	}
	
	public String getFwdURL()
	{
		return this.mFwdURL;
	}
	
	public String getCtId()
	{
		return this.mCtId;
	}
	
	public String getChId()
	{
		return this.mChId;
	}
	
	public int getInterval()
	{
		return this.mInterval;
	}
	
	public boolean isValid()
	{
		if (Constants.LOG_DEBUG)
		{
			SDKLog.d(TAG, "isValid()");
		}
		
		boolean result = false;
		
		if (this.mAdURL != null && this.mAdURL.length() > 0 &&
				this.mInterval > 0 &&
				this.mCtId != null && this.mCtId.length() > 0 &&
				this.mChId != null && this.mChId.length() > 0)
		{
			result = true;
		}
		
		return result;
	}
	
	private class XMLHandler extends DefaultHandler
	{
		/**
		 * Text of the current element, cleared at every start and end tag, so a leaf element's
		 * value holds just its own text.
		 */
		private StringBuilder mValue;

		@Override
		public void startDocument() throws SAXException 
		{
			super.startDocument();

			this.mValue = new StringBuilder();
		}

		// External entities are never loaded
		@Override
		public InputSource resolveEntity(String publicId, String systemId) throws IOException, SAXException
		{
			return new InputSource(new StringReader(""));
		}

		@Override
		public void startElement(String uri, String localName, String name,
				Attributes attributes) throws SAXException 
		{
			super.startElement(uri, localName, name, attributes);
			
			if (name == null || name.trim().length() == 0)
			{
				name = localName;
			}
			
			// Text seen before a child tag is dropped here, so an element that contains other
			// elements ends with only the text after its last child.
			this.mValue.setLength(0);
		}
		
		@Override
		public void characters(char[] ch, int start, int length) throws SAXException 
		{
			super.characters(ch, start, length);
			
			// SAX may deliver one text node in several chunks, so chunks are appended rather than
			// assigned.
			this.mValue.append(ch, start, length);
		}
		
		@Override
		public void endElement(String uri, String localName, String name)
				throws SAXException 
		{
			super.endElement(uri, localName, name);
			
			if (name == null || name.trim().length() == 0)
			{
				name = localName;
			}
			
			// Matching is by name only, at any depth; if an element repeats, the last one wins.
			if (name.equals(AD_URL))
			{
				AdInfo.this.mAdURL = this.mValue.toString().trim();
			}
			else if (name.equals(FWD_URL))
			{
				AdInfo.this.mFwdURL = this.mValue.toString().trim();
			}
			else if (name.equals(CTID))
			{
				AdInfo.this.mCtId = this.mValue.toString().trim();
			}
			else if (name.equals(CHID))
			{
				AdInfo.this.mChId = this.mValue.toString().trim();
			}
			else if (name.equals(INTERVAL))
			{
				try
				{
					AdInfo.this.mInterval = Integer.parseInt(this.mValue.toString().trim());
				}
				catch (Exception e)
				{
					if (Constants.LOG_ERROR)
					{
						SDKLog.e(TAG, e.toString());
					}
				}
			}
			
			this.mValue.setLength(0);
		}
	
	}
}
