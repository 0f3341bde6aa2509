/*
 * Parses a level XML document through SAX callbacks into a list of ObjectGroup, each holding its
 * ObjectHelper entries. startElement opens a fresh list, group or helper, characters gathers the
 * current element's text, and endElement turns that text into a field of the open group or helper,
 * then adds the helper to its group and the group to the list on their closing tags.
 * ListObjectGame must open before any ObjectGroup closes, and ObjectGroup or ObjectHelper must
 * open before their child tags.
 */
package com.bradano.muteurs.Manager;

import com.bradano.muteurs.Object.ObjectSpriteType;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class LevelManager extends DefaultHandler {
	/**
	 * Replaced by a new empty list at each ListObjectGame tag, so only later groups remain; null
	 * until that tag is seen.
	 */
	private List<ObjectGroup> ListGroupGame;
	/**
	 * True from an opening tag to the next closing tag, so text after a closing tag, such as
	 * whitespace between siblings, is dropped.
	 */
	boolean currentElement = false;
	String currentValue="";	
	ObjectGroup OG;
	ObjectHelper OH;
	/* Nouveau Tag <...> */
	@Override
	public void startElement(String uri, String localName,
			String qName, Attributes attributes) 
					throws SAXException 
					{
		currentElement = true;
		if (qName.equalsIgnoreCase( "ListObjectGame"))
		{
			ListGroupGame = new ArrayList<ObjectGroup>();			
		}
		else if (qName.equalsIgnoreCase("ObjectGroup"))
		{
			OG = new ObjectGroup();
		}
		else if (qName.equalsIgnoreCase("ObjectHelper"))
		{
			OH = new ObjectHelper();
		}
					}

	/* Valeur entre </...> */
	@Override
	public void endElement(String uri, String localName, String qName) 
			throws SAXException 
					{
		currentElement = false;
		/* ObjectGroup */
		if(qName.equalsIgnoreCase("posX"))
			OG.setStartX( Float.parseFloat( currentValue.trim() ) );
		else if (qName.equalsIgnoreCase("posY"))
			OG.setPosY( Float.parseFloat(currentValue.trim() ) );
		else if (qName.equalsIgnoreCase("CanvasLevel"))
			OG.setCanvasLevel(Integer.parseInt(currentValue.trim()));
		/* ObjectHelper */
		else if (qName.equalsIgnoreCase("Type"))
		{
			// Case and outer spaces are ignored, so "stick lollipop" matches; any unlisted name
			// falls back to STRIPE.
			String type = currentValue.trim().toUpperCase();
			switch (type)
			{
				case "STICK LOLLIPOP":	OH.setType(ObjectSpriteType.STICKLOLLI ); break;
				case "STRIPE":			OH.setType(ObjectSpriteType.STRIPE     ); break;
				case "DOUBLE SPIKE":	OH.setType(ObjectSpriteType.DOUBLE_SPIKE); break;
				case "LONG SPIKE":		OH.setType(ObjectSpriteType.LONG_SPIKE ); break;
				case "SPIKE":			OH.setType(ObjectSpriteType.SPIKE      ); break;
				case "EDGE": 			OH.setType(ObjectSpriteType.EDGE       ); break;
				case "SHURIKEN":		OH.setType(ObjectSpriteType.SHURIKEN   ); break;
				case "CANDY":			OH.setType(ObjectSpriteType.CANDY      ); break;
				case "BUBBLE":			OH.setType(ObjectSpriteType.BUBBLE     ); break;
				default:				OH.setType(ObjectSpriteType.STRIPE     ); break;
			}
		}
		else if (qName.equalsIgnoreCase("Unit"))
			OH.setUnitObject( Integer.parseInt( currentValue.trim() ) );
		else if (qName.equalsIgnoreCase("Flipped"))
		{
			// Only the words vertical or horizontal, in any case, set a flag, so at most one is
			// true and other text clears both.
			OH.setFlippedVertical( currentValue.trim().equalsIgnoreCase("vertical") );
			OH.setFlippedHorizontal( currentValue.trim().equalsIgnoreCase("Horizontal") );
		}
		else if (qName.equalsIgnoreCase("Finished"))
			OH.setFinished( currentValue.trim().equalsIgnoreCase("true") );
		else if (qName.equalsIgnoreCase("subposX"))
			OH.setSubposX( Float.parseFloat( currentValue.trim() ) );
		else if (qName.equalsIgnoreCase("subposY"))
			OH.setSubposY( Float.parseFloat( currentValue.trim() ) );
		else if (qName.equalsIgnoreCase("subFlipped"))
		{
			OH.setSubFlippedVertical( currentValue.trim().equalsIgnoreCase("vertical") );
			OH.setSubFlippedHorizontal( currentValue.trim().equalsIgnoreCase("Horizontal") );
		}
		else if (qName.equalsIgnoreCase("Objecthelper"))
			OG.AddObject(OH);
		else if (qName.equalsIgnoreCase("ObjectGroup"))
			ListGroupGame.add(OG);
		
		// Each element's text starts empty, yet whitespace after a container's opening tag still
		// joins its first child's text, which is why values are trimmed.
		currentValue = "";
					}

	@Override
	/* Valeurs comprises entre les tags du niveau le plus bas <d1> . . . </d1> */
	public void characters(
			char[] ch, int start, int length) 
					throws SAXException 
					{
		if(currentElement)
			currentValue = currentValue + new String( ch, start, length );
					}

	public List<ObjectGroup> getListGroupGame()
	{
		return ListGroupGame;
	}
}
