/*
 * Tests PPRComboBoxUtils. fillComboBox takes NLS strings, a PPRNLSStringArray or plain strings,
 * and selectInComboBox selects a value. Both return SELECTION_CHANGED, SELECTION_NOT_CHANGED or
 * SELECTION_NOT_FOUND. A read-only box refuses values that are not among its items, while an
 * editable box accepts any value. Filling from NLS sources makes the keys the items and installs a
 * translator that shows the catalog texts. The requested selection may be given as a display text
 * such as Blue or as a key such as c. A further test covers PPRCATTranslator in both directions.
 */
package com.lanvebex.PPRNBJdialog.utils;

import static com.lanvebex.PPRNBJdialog.utils.PPRComboBoxUtils.*;
import static org.junit.Assert.*;

import com.lanvebex.PPRNBbase.interfaces.PPRNLSString;
import com.lanvebex.PPRNBbase.interfaces.PPRNLSStringArray;
import com.lanvebex.PPRNBbase.interfaces.PPRNLSStringIF;
import com.lanvebex.catjdialog.CATComboBox;
import com.lanvebex.catjdialog.CATDocumentManager;
import com.lanvebex.catjsystem.CATSession;

import java.util.Arrays;
import java.util.Collections;
import java.util.Properties;

import org.junit.Test;

public class PPRComboBoxUtilsTest
{
  CATSession session = new CATSession("S1", new Properties());
  CATComboBox box = new CATComboBox(new CATDocumentManager(session, "Win"), "Box");
  /**
   * The keys r, b and c are looked up in the TestCombo catalog, both as single strings and as one
   * array.
   */
  PPRNLSStringIF[] nls = { new PPRNLSString("TestCombo", "r"), new PPRNLSString("TestCombo", "b"), new PPRNLSString("TestCombo", "c") };
  PPRNLSStringArray array = new PPRNLSStringArray("TestCombo", new String[]{"r", "b", "c"});

  @Test
  public void fillsFromNLSStringsWithTranslatorAndSelection()
  {
    // Blue is matched against the translated texts and selects the key b.
    assertEquals(SELECTION_CHANGED, fillComboBox(box, nls, "Blue", true));
    assertEquals(Arrays.asList("r", "b", "c"), Collections.list(box.getItems()));
    assertEquals("b", box.getSelection());
    assertEquals("Red", box.getItemTranslator().translate(box, "c"));

    assertEquals(SELECTION_CHANGED, fillComboBox(box, array, "c", true));
    assertEquals(2, box.getSelectionIndex());
    assertEquals("Blue", box.getItemTranslator().translate(box, "b"));
  }

  @Test
  public void selectionCodesOnReadOnlyAndEditableBoxes()
  {
    String[] xy = {"x", "y"};
    assertEquals(SELECTION_CHANGED, fillComboBox(box, xy, "y", true));
    // z is not among x and y on a read-only box, so the result is not-found and y stays selected.
    assertEquals(SELECTION_NOT_FOUND, fillComboBox(box, xy, "z", true));
    // With the last argument false, the requested x is not applied and y stays selected.
    assertEquals(SELECTION_NOT_CHANGED, fillComboBox(box, xy, "x", false));
    assertEquals("y", box.getSelection());
    assertEquals(SELECTION_NOT_CHANGED, selectInComboBox(box, "y"));
    assertEquals(SELECTION_CHANGED, selectInComboBox(box, "x"));
    assertEquals(SELECTION_NOT_FOUND, selectInComboBox(box, "z"));
    assertEquals("x", box.getSelection());
    assertEquals(SELECTION_NOT_FOUND, fillComboBox(box, nls, "Green", true));
    assertEquals(SELECTION_NOT_FOUND, fillComboBox(box, array, "Green", true));
    // A null array leaves the read-only box and its selection unchanged.
    assertEquals(SELECTION_NOT_CHANGED, fillComboBox(box, (String[])null, "v", true));

    box.setEditable(true);
    // An editable box takes w even though it is not an item.
    assertEquals(SELECTION_CHANGED, fillComboBox(box, xy, "w", true));
    assertEquals("w", box.getSelection());
    assertEquals(SELECTION_CHANGED, selectInComboBox(box, "z"));
    assertEquals("z", box.getSelection());
    assertEquals(SELECTION_CHANGED, fillComboBox(box, nls, "Green", true));
    assertEquals(SELECTION_CHANGED, fillComboBox(box, (String[])null, "v", true));
    assertEquals("v", box.getSelection());
  }

  @Test
  public void translatesBothWaysFirstMappingWins()
  {
    // Both a entries and both X entries collide. a maps to X, the first pair, and each of X and Y
    // maps back to a. Values with no mapping pass through unchanged in both directions.
    PPRCATTranslator t = new PPRCATTranslator(new String[]{"a", "b", "a"}, new String[]{"X", "X", "Y"}, true);
    assertEquals("X", t.internal2external(box, "a"));
    assertEquals("a", t.external2internal(box, "X"));
    assertEquals("a", t.external2internal(box, "Y"));
    assertEquals("q", t.internal2external(box, "q"));
    assertEquals("q", t.external2internal(box, "q"));
    // With the last argument false, X is not mapped back and comes out unchanged.
    assertEquals("X", new PPRCATTranslator(new String[]{"a"}, new String[]{"X"}, false).external2internal(box, "X"));

    // Built from the session's message catalog. A translator from separate NLS strings and one
    // from an NLS array give the same mappings.
    PPRCATTranslator fromStrings = new PPRCATTranslator(session, nls, true);
    assertEquals("Red", fromStrings.translate(box, "c"));
    assertEquals("r", fromStrings.external2internal(box, "Red"));
    PPRCATTranslator fromArray = new PPRCATTranslator(session, array, true);
    assertEquals("Red", fromArray.translate(box, "c"));
    assertEquals("r", fromArray.external2internal(box, "Red"));
    assertEquals("zz", fromArray.translate(box, "zz"));
    assertEquals("zz", fromArray.external2internal(box, "zz"));
  }
}
