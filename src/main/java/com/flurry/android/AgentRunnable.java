package com.flurry.android;

import android.content.Context;

final class AgentRunnable
  implements Runnable
{
  private FlurryAgent agent;
  private Context context;
  private boolean force;
  
  AgentRunnable(FlurryAgent agent, Context context, boolean force)
  {
    this.agent = agent;
    this.context = context;
    this.force = force;
  }
  
  public final void run()
  {
    // When the agent is not yet initialized, initialize runs first, before the reportSession call
    // that gets the force flag.
    if (!this.agent.initialized) {
      FlurryAgent.initialize(this.agent, this.context);
    }
    FlurryAgent.reportSession(this.agent, this.context, this.force);
  }
}
