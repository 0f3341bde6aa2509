/*
 * Parses level XML through a SAX reader that uses a LevelManager as its content handler, then
 * checks the ObjectGroup and ObjectHelper lists it builds. All four tests go through the read
 * helper: parse, then getListGroupGame. They pin down how tags and text are matched (case and
 * surrounding whitespace ignored, inner spacing kept), what each missing tag defaults to, and that
 * a document without the list tag yields null rather than an empty list.
 */
package com.bradano.muteurs.Manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.bradano.muteurs.Object.ObjectSpriteType;

import java.io.StringReader;
import java.util.List;

import javax.xml.parsers.SAXParserFactory;

import org.junit.Test;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class LevelManagerTest {

	/**
	 * Each call uses a new reader and a new LevelManager, so no parsed state carries over from one
	 * document to the next.
	 */
	private static List<ObjectGroup> read(String xml) throws Exception {
		XMLReader reader = SAXParserFactory.newInstance().newSAXParser().getXMLReader();
		LevelManager levelManager = new LevelManager();
		reader.setContentHandler(levelManager);
		reader.parse(new InputSource(new StringReader(xml)));
		return levelManager.getListGroupGame();
	}

	@Test
	public void groupsKeepTheirOrderPositionAndCanvasWithDefaultsForMissingTags() throws Exception {
		// The second group is written in lower case and holds an empty helper. It shows that tag
		// names match whatever their case, and which defaults an untouched group and helper get.
		List<ObjectGroup> groups = read("<ListObjectGame>"
				+ "<ObjectGroup><posX> 120 </posX><posY>60.5</posY><CanvasLevel>3</CanvasLevel>"
				+ "<ObjectHelper><Type>candy</Type><Unit>4</Unit></ObjectHelper>"
				+ "<ObjectHelper><Type>Bubble</Type></ObjectHelper></ObjectGroup>"
				+ "<objectgroup><objecthelper/></objectgroup></ListObjectGame>");

		assertEquals(2, groups.size());
		ObjectGroup first = groups.get(0);
		// The padded " 120 " still reads as 120, so number text is trimmed before it is parsed.
		assertEquals(120f, first.getStartX(), 0f);
		assertEquals(60.5f, first.getPosY(), 0f);
		assertEquals(3, first.getCanvasLevel());
		assertEquals(2, first.getListOH().size());
		assertEquals(ObjectSpriteType.CANDY, first.getListOH().get(0).getType());
		assertEquals(4, first.getListOH().get(0).getUnitObject());
		assertEquals(ObjectSpriteType.BUBBLE, first.getListOH().get(1).getType());
		assertEquals(1, first.getListOH().get(1).getUnitObject());

		// The empty group gets startX 0, posY 90 and canvas level 1; the Bubble helper above
		// already showed that a missing Unit gives 1.
		ObjectGroup second = groups.get(1);
		assertEquals(0f, second.getStartX(), 0f);
		assertEquals(90f, second.getPosY(), 0f);
		assertEquals(1, second.getCanvasLevel());
		ObjectHelper plain = second.getListOH().get(0);
		assertEquals(ObjectSpriteType.STRIPE, plain.getType());
		assertFalse(plain.isFinished());
		assertFalse(plain.isFlippedVertical() || plain.isFlippedHorizontal());
	}

	@Test
	public void everyTypeNameIsReadAndAnUnknownOneIsAStripe() throws Exception {
		// Names match in any case and with trimmed ends (" candy "). "ball", and "DOUBLE  SPIKE"
		// with two inner spaces, are not recognised and fall back to STRIPE.
		String[] names = { "Stick Lollipop", "stripe", "Double Spike", "LONG SPIKE", "Spike", "edge", "SHURIKEN",
				" candy ", "bubble", "ball", "DOUBLE  SPIKE" };
		ObjectSpriteType[] types = { ObjectSpriteType.STICKLOLLI, ObjectSpriteType.STRIPE,
				ObjectSpriteType.DOUBLE_SPIKE, ObjectSpriteType.LONG_SPIKE, ObjectSpriteType.SPIKE,
				ObjectSpriteType.EDGE, ObjectSpriteType.SHURIKEN, ObjectSpriteType.CANDY, ObjectSpriteType.BUBBLE,
				ObjectSpriteType.STRIPE, ObjectSpriteType.STRIPE };
		StringBuilder xml = new StringBuilder("<ListObjectGame><ObjectGroup>");
		for (String name : names) {
			xml.append("<ObjectHelper><Type>").append(name).append("</Type></ObjectHelper>");
		}
		List<ObjectHelper> helpers = read(xml + "</ObjectGroup></ListObjectGame>").get(0).getListOH();
		for (int i = 0; i < names.length; i++) {
			assertEquals(names[i], types[i], helpers.get(i).getType());
		}
	}

	@Test
	public void flipsFinishAndTheSecondObjectAreReadFromIndentedXml() throws Exception {
		// The first helper has a newline and a tab before its tags, as an indented file would, and
		// its values still read correctly.
		List<ObjectHelper> helpers = read("<ListObjectGame><ObjectGroup>"
				+ "<ObjectHelper>\n\t<Flipped>Vertical</Flipped><Type>LONG SPIKE</Type><Finished> TRUE </Finished>"
				+ "<subposX>300</subposX><subposY>150</subposY><subFlipped>\n\tvertical\n</subFlipped></ObjectHelper>"
				+ "<ObjectHelper><Flipped> horizontal </Flipped><Finished>yes</Finished>"
				+ "<subFlipped>Horizontal</subFlipped></ObjectHelper>"
				+ "</ObjectGroup></ListObjectGame>").get(0).getListOH();

		ObjectHelper spike = helpers.get(0);
		assertTrue(spike.isFlippedVertical());
		assertFalse(spike.isFlippedHorizontal());
		// " TRUE " counts as finished, but "yes" on the second helper does not.
		assertTrue(spike.isFinished());
		assertEquals(300f, spike.getSubposX(), 0f);
		assertEquals(150f, spike.getSubposY(), 0f);
		assertTrue(spike.isSubFlippedVertical());
		assertFalse(spike.isSubFlippedHorizontal());

		ObjectHelper stripe = helpers.get(1);
		assertTrue(stripe.isFlippedHorizontal());
		assertFalse(stripe.isFlippedVertical());
		assertFalse(stripe.isFinished());
		assertTrue(stripe.isSubFlippedHorizontal());
	}

	@Test
	public void aFileWithoutTheListTagGivesNoList() throws Exception {
		// With no ListObjectGame tag the list is never created, so the caller gets null.
		assertNull(read("<Level></Level>"));
	}
}
