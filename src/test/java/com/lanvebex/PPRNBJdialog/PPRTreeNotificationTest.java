/*
 * Tests that a tree notification sent on the session's hookup reaches a callback registered for
 * that notification class, carrying the node ids and action it was built with, whether it was
 * given one id or an array.
 */
package com.lanvebex.PPRNBJdialog;

import static org.junit.Assert.*;

import com.lanvebex.PPRNBbase.uid.PortalUID;
import com.lanvebex.catjdialog.CATDialog;
import com.lanvebex.catjdialog.CATHookup;
import com.lanvebex.catjdialog.CATNotification;
import com.lanvebex.catjsystem.CATSession;

import java.util.Properties;

import org.junit.Test;

public class PPRTreeNotificationTest
{
  PPRTreeNotification received;

  void onTree(CATDialog from, CATNotification n, Object data)
  {
    received = (PPRTreeNotification)n;
  }

  @Test
  public void listenerOnSessionHookupReceivesNodesAndAction()
  {
    CATSession session = new CATSession("S1", new Properties());
    // The callback is named "onTree" on this object, which stores what it receives.
    CATHookup.getHookup(session).addCallback(new PPRTreeNotification(), this, "onTree", null);
    PortalUID a = PortalUID.getPortalUID("Part:a.stp"), b = PortalUID.getPortalUID("Doc:b");

    // A single id comes back as a one-element array.
    CATHookup.getHookup(session).sendNotification(new PPRTreeNotification(a, PPRTreeNotification.Refresh));
    assertArrayEquals(new PortalUID[]{a}, received.getNodeIds());
    assertEquals(PPRTreeNotification.Refresh, received.getAction());

    CATHookup.getHookup(session).sendNotification(new PPRTreeNotification(new PortalUID[]{a, b}, PPRTreeNotification.Update));
    assertArrayEquals(new PortalUID[]{a, b}, received.getNodeIds());
    assertEquals(PPRTreeNotification.Update, received.getAction());
  }
}
