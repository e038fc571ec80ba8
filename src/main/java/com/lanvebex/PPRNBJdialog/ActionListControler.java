/*
 * Builds a column of clickable links inside the frame zone, one for each external action that the
 * session's action manager returns for the given objects and view. The four setObject/setObjects
 * variants differ only in how they call buildActionList: they wrap a single object in a
 * one-element array, or pass an empty view string. buildActionList first destroys the links
 * already present, then fills zone row by row. The fetched set is kept in setOfActions and rewound
 * at the end, ready for another pass.
 */
package com.lanvebex.PPRNBJdialog;

import com.lanvebex.PPRNBbase.uid.PortalUID;
import com.lanvebex.PPRNBregistry.action.PPRActionManager;
import com.lanvebex.PPRNBregistry.action.defaultkit.ActionRepSet;
import com.lanvebex.PPRNBregistry.action.defaultkit.ActionRow;
import com.lanvebex.PPRNBregistry.action.interfaces.ActionRepIF;
import com.lanvebex.catjdialog.CATDialog;
import com.lanvebex.catjdialog.CATFrame;
import com.lanvebex.catjdialog.CATLink;
import com.lanvebex.catjdialog.CATUserDialog;
import com.lanvebex.catjdialog.GC;
import com.lanvebex.catjsystem.CATSession;
import com.lanvebex.catjsystem.CATTrace;

import java.util.Enumeration;

public class ActionListControler extends CATUserDialog
{
    public CATFrame zone;
    
    /**
     * Holds the last set the manager returned, which may be null; it stays null until
     * buildActionList runs with a session.
     */
    ActionRepSet setOfActions = null;
    
    CATTrace _trace = CATTrace.getTrace("ActionListControler");
    
    public ActionListControler(CATDialog dialog, String rsc)
    {
        super(dialog, rsc, "PPRActionListWidget");
        _trace.println("build ActionListControler widget");
    }
    
    public ActionListControler()
    {
    }
    
    public void setObjects(PortalUID[] objects)
    {
        // An empty string stands for no particular view; the same holds in setObject(PortalUID).
        buildActionList(objects, "");
    }
    
    public void setObject(PortalUID object)
    {
        PortalUID[] objects = new PortalUID[1];
        objects[0] = object;
        buildActionList(objects, "");
    }
    
    public void setObjects(PortalUID[] objects, String view)
    {
        buildActionList(objects, view);
    }
    
    public void setObject(PortalUID object, String view)
    {
        PortalUID[] objects = new PortalUID[1];
        objects[0] = object;
        buildActionList(objects, view);
    }
    
    protected void clear()
    {
        // zone must already exist, because getChildren is called on it without a check.
        Enumeration enumList = zone.getChildren();
        if (enumList != null)
        {
            while (enumList.hasMoreElements())
                ((CATDialog) enumList.nextElement()).requestDestruction();
        }
    }
    
    protected void buildActionList(PortalUID[] objects, String view)
    {
        clear();
        // Without a session the old links are still cleared, but nothing is added.
        CATSession session = getSession();
        if (session != null)
        {
            // The manager must be registered under this key, because its result is used without a
            // null check.
            PPRActionManager actionManager = (PPRActionManager) session.getProperty("PPR.ActionManager");
            setOfActions = actionManager.getExternalActionsList(session, objects, null, view, 3);
            if (setOfActions != null)
            {
                int n = 0;
                // The set is read like a cursor: next advances it and getRow returns the current
                // row.
                while (setOfActions.next())
                {
                    ActionRepIF action = ((ActionRow) setOfActions.getRow()).getRep();
                    // n gives each link a distinct name and is also the second GC argument, so the
                    // third action becomes lnk2 with 2 passed there.
                    CATLink l = new CATLink(zone, "lnk" + n);
                    l.setTitle(action.getAlias());
                    l.setEnable(action.isEnabled());
                    zone.setConstraints(l, new GC(0, n, 1, 1, 5, 0));
                    n++;
                }
                // Rewinding the cursor after the loop lets a later reader walk the same set from
                // its start.
                setOfActions.resetPosition();
                zone.setPacked(true);
            }
        }
    }
}
