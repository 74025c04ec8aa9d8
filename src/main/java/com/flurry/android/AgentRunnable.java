package com.flurry.android;

import android.content.Context;

final class AgentRunnable
  implements Runnable
{
  private FlurryAgent agent;
  private Context context;
  private boolean force;
  
  AgentRunnable(FlurryAgent paramFlurryAgent, Context paramContext, boolean paramBoolean)
  {
    this.agent = paramFlurryAgent;
    this.context = paramContext;
    this.force = paramBoolean;
  }
  
  public final void run()
  {
    // When u_2 is false, the access$1200 step runs first, before the access$1500 call that gets
    // the force flag.
    if (!this.agent.u_2) {
      FlurryAgent.access$1200(this.agent, this.context);
    }
    FlurryAgent.access$1500(this.agent, this.context, this.force);
  }
}
