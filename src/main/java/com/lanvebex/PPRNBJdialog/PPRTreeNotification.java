package com.lanvebex.PPRNBJdialog;

import com.lanvebex.PPRNBbase.uid.PortalUID;
import com.lanvebex.catjdialog.CATHookupNotification;

/**
 * Notification used in NBTree Layer between Model and Display.
 *           Attention Object <b>not serializable</b>, use in Jeb, Just In Time
 */
public class PPRTreeNotification extends CATHookupNotification
{
	private int           _action = 0;
	private PortalUID[]   _node   = null;
	
	public final static int Refresh = 1;
	public final static int Update  = 2;
	
	public PPRTreeNotification()
	{
		super((PortalUID)null);
	}
	public PPRTreeNotification(PortalUID iNode,int iAction)
	{
		super(iNode);
		
		_node    = new PortalUID[1];
		_node[0] = iNode;
		_action  = iAction;
		
	}
	
	public PPRTreeNotification(PortalUID[] iNodes,int iAction)
	{
		super(iNodes);
		
		// The caller's array is kept as is, not copied, so later changes to it show through
		// getNodeIds.
		_node    = iNodes;
		_action  = iAction;
	}
	
	public int getAction()
	{
		return _action;
	}
	
	public PortalUID[] getNodeIds()
	{
		return _node;
	}
}
