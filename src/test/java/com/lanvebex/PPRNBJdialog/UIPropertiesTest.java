/*
 * Tests UI property lists read from properties files: a list key holds a count and indexed names,
 * the names are URL-decoded, values are looked up by the decoded name, each parsed list is cached
 * per key, and a sorted request ignores case without changing the cached order. It also checks the
 * base tree's root list and that updating rereads it.
 */
package com.lanvebex.PPRNBJdialog;

import static org.junit.Assert.*;

import com.lanvebex.PPRNBregistry.services.tree.PPRTreeRootList;
import com.lanvebex.catjsystem.CATSession;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Properties;

import org.junit.Before;
import org.junit.Test;

public class UIPropertiesTest
{
  @Before
  public void request()
  {
    // Each test runs with a fresh current session.
    CATSession.setCurrentSession(new CATSession("S1", new Properties()));
  }

  @Test
  public void baseTreeKeepsRootListInFileOrderAndUpdateRereads()
  {
    BaseTreeUIProperties p = BaseTreeUIProperties.getBaseTreeUIProperties();
    List fileOrder = Arrays.asList("Workspace", "Documents Library");
    assertEquals(fileOrder, Collections.list(p.getPropNameList("RootList")));
    assertEquals(fileOrder, PPRTreeRootList.getTreeRootList("BaseTree"));
    // The sorted view puts "Documents Library" before "Workspace"; the next line proves the cache
    // keeps the file order.
    assertEquals(Arrays.asList("Documents Library", "Workspace"), Collections.list(p.getPropNameList("RootList", true)));
    // sorting leaves the cached list in file order
    assertEquals(fileOrder, Collections.list(p.getPropNameList("RootList")));

    Object handed = PPRTreeRootList.getTreeRootList("BaseTree");
    // Updating builds a new instance that replaces the shared one, and the root list handed out
    // afterwards is a new object with the same content.
    BaseTreeUIProperties q = BaseTreeUIProperties.updateBaseTreeUIProperties();
    assertSame(q, BaseTreeUIProperties.getBaseTreeUIProperties());
    assertNotSame(p, q);
    assertNotSame(handed, PPRTreeRootList.getTreeRootList("BaseTree"));
    assertEquals(fileOrder, PPRTreeRootList.getTreeRootList("BaseTree"));
  }

  @Test
  public void listsDecodeKeysSortIgnoringCaseAndAreCached() throws Exception
  {
    File f = new File("properties/TestUIProperties.properties");
    // The count is 3 and the entries are percent-encoded UTF-8; only the first name has its own
    // value key, written in encoded form.
    Files.write(f.toPath(), "L=3\nL.0=b%20c\nL.1=A\nL.2=C%C3%A9\nL.b%20c=blue\n".getBytes("UTF-8"));
    try
    {
      UIProperties p = new UIProperties("TestUIProperties");
      // Compared as a set, because the unsorted order is not checked here.
      assertEquals(new HashSet(Arrays.asList("A", "b c", "C\u00e9")), new HashSet(Collections.list(p.getPropNameList("L"))));
      Object cached = p._propTable.get("L");
      assertNotNull(cached);
      // Sorting ignores case, giving A, b c, Cé; a case-sensitive sort would put the name starting
      // with "C" before "b c".
      assertEquals(Arrays.asList("A", "b c", "C\u00e9"), Collections.list(p.getPropNameList("L", true)));
      assertEquals("blue", p.getPropValue("L", "b c"));
      // A listed name without a value key gives an empty string, while the encoded form is no name
      // at all and gives null.
      assertEquals("", p.getPropValue("L", "A"));
      assertNull(p.getPropValue("L", "b%20c"));
      assertSame(cached, p._propTable.get("L"));
    }
    finally
    {
      // The file is removed even when an assertion fails.
      f.delete();
    }
  }
}
