// Stand-in for AndEngine's TexturePackParseException: a texture pack could not be read.
package org.andengine.util.texturepack.exception;

import org.xml.sax.SAXException;

public class TexturePackParseException extends SAXException {

	private static final long serialVersionUID = 1L;

	public TexturePackParseException(final Exception pException) {
		super(pException);
	}
}
