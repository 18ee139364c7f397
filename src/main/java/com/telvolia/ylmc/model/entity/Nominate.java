/*
 * Records one recommendation of a new client. It holds the recommending link-man id, the new
 * client's name, phone and email, when the recommendation was made and when it succeeded, and its
 * state as both a number and a display name. It also holds the reward points, a remark and a
 * separate status. All members are plain field access, plus a toString that prints all eleven
 * fields.
 */
package com.telvolia.ylmc.model.entity;

public class Nominate
{
	public int getCMLinkManID()
	{
		return CMLinkManID;
	}

	public void setCMLinkManID(int CMLinkManID)
	{
		this.CMLinkManID = CMLinkManID;
	}

	public String getNewClientName()
	{
		return NewClientName;
	}

	public void setNewClientName(String newClientName)
	{
		NewClientName = newClientName;
	}

	public String getNewClientTelenum()
	{
		return NewClientTelenum;
	}

	public void setNewClientTelenum(String newClientTelenum)
	{
		NewClientTelenum = newClientTelenum;
	}

	public String getRecommendEmail()
	{
		return RecommendEmail;
	}

	public void setRecommendEmail(String recommendEmail)
	{
		RecommendEmail = recommendEmail;
	}

	/**
	 * Times are kept as raw strings, with no parsing or trimming on the way in or out.
	 */
	public String getRecommendTime()
	{
		return RecommendTime;
	}

	public void setRecommendTime(String recommendTime)
	{
		RecommendTime = recommendTime;
	}

	/**
	 * The numeric state and RecommendStateName are stored separately, and setting one never
	 * updates the other.
	 */
	public int getRecommendState()
	{
		return RecommendState;
	}

	public void setRecommendState(int recommendState)
	{
		RecommendState = recommendState;
	}

	public String getRecommendStateName()
	{
		return RecommendStateName;
	}

	public void setRecommendStateName(String recommendStateName)
	{
		RecommendStateName = recommendStateName;
	}

	public String getRecommendSuccessTime()
	{
		return RecommendSuccessTime;
	}

	public void setRecommendSuccessTime(String recommendSuccessTime)
	{
		RecommendSuccessTime = recommendSuccessTime;
	}

	/**
	 * An int, so fractional rewards cannot be held here.
	 */
	public int getRewardScores()
	{
		return RewardScores;
	}

	public void setRewardScores(int rewardScores)
	{
		RewardScores = rewardScores;
	}

	public String getRemark()
	{
		return Remark;
	}

	public void setRemark(String remark)
	{
		Remark = remark;
	}

	/**
	 * Status is its own field and is independent of RecommendState.
	 */
	public int getStatus()
	{
		return Status;
	}

	public void setStatus(int status)
	{
		Status = status;
	}


	@Override
	public String toString()
	{
		return "Nominate{" +
				"CMLinkManID=" + CMLinkManID +
				", NewClientName='" + NewClientName + '\'' +
				", NewClientTelenum='" + NewClientTelenum + '\'' +
				", RecommendEmail='" + RecommendEmail + '\'' +
				", RecommendTime='" + RecommendTime + '\'' +
				", RecommendState=" + RecommendState +
				", RecommendStateName='" + RecommendStateName + '\'' +
				", RecommendSuccessTime='" + RecommendSuccessTime + '\'' +
				", RewardScores=" + RewardScores +
				", Remark='" + Remark + '\'' +
				", Status=" + Status +
				'}';
	}

	/**
	 * Strings default to null and ints to 0, so toString prints "null" for any text never set.
	 */
	private int CMLinkManID;
	private String NewClientName;
	private String NewClientTelenum;
	private String RecommendEmail;
	private String RecommendTime;
	private int RecommendState;
	private String RecommendStateName;
	private String RecommendSuccessTime;
	private int RewardScores;
	private String Remark;
	private int Status;
}
