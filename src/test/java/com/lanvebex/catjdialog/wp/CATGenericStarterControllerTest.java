/*
 * Builds a starter view from a test command-declaration file, runs the controller's onCreate on
 * it, and then checks which starters end up in its container. It also checks that a
 * document-changed notification sent by the view reaches the quick-app child.
 */
package com.lanvebex.catjdialog.wp;

import static org.junit.Assert.*;

import com.lanvebex.catjdialog.CATDialog;
import com.lanvebex.catjdialog.CATDocumentManager;
import com.lanvebex.catjdialog.CATFrame;
import com.lanvebex.catjdialog.CATNotification;
import com.lanvebex.catjsystem.CATSession;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;
import java.util.Properties;

import org.junit.Before;
import org.junit.Test;

public class CATGenericStarterControllerTest
{
  CATGenericStarterController ctrl = new CATGenericStarterController(new String[]{"1", "G1", "G2"});
  CATDialog view;
  int changed;

  /**
   * CATCallbackSource finds this method by name through reflection, using the signature
   * (CATDialog, CATNotification, Object).
   */
  void onChanged(CATDialog from, CATNotification n, Object data)
  {
    changed++;
  }

  @Before
  public void createView()
  {
    Properties env = new Properties();
    // CATCommandDescriptionServer reads this environment value as a comma list of declaration
    // files.
    env.setProperty("CATJdgCmdDesc", "TestStarterCommands.properties");
    CATDocumentManager window = new CATDocumentManager(new CATSession("S1", env), "Win");
    // The instance initializer runs instanciate while the frame is being built, so the view is
    // filled before onCreate is called on the next line.
    view = new CATFrame(window, "Starter") {{ instanciate("TestStarterView", "Starter", ctrl); }};
    ctrl.onCreate(view, null, null);
  }

  /**
   * Keeps the enumeration's order, so assertEquals on a list also checks the order of the
   * children.
   */
  List names(Enumeration e)
  {
    List l = new ArrayList();
    while (e.hasMoreElements())
      l.add(((CATDialog)e.nextElement()).getName());
    return l;
  }

  @Test
  public void addsStartersOfItsAreaAndForwardsDocumentChanges()
  {
    CATDialog s1 = ctrl._container.getChild("S1");
    assertNotNull(s1);
    assertEquals("Doc1", CATDocumentManager.getDocument(s1));

    CATDialog app = ctrl._quickapps.getChild("App");
    app.addCallback(app.getDocumentChangedNotification(), this, "onChanged", null);
    view.sendNotification(view.getDocumentChangedNotification());
    // A count of exactly one means a single send reached the callback once.
    assertEquals(1, changed);
  }

  @Test
  public void matchesDefaultPosAreaIdAndSkipsFailingCommands()
  {
    // A0 fails to load, S7 (no Starter) is still added; S2 (area11) and S3 (area21) end with the id but name other areas,
    // and other groups and positions are left out
    assertEquals(Arrays.asList("S1", "S7"), names(ctrl._container.getChildren()));
  }
}
