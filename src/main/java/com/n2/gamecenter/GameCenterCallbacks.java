/*
 * Lists the game-service operations a backend offers. GameCenterHolder forwards each call to an
 * implementation of it, and N2GameCenter is one such implementation.
 */
package com.n2.gamecenter;

public interface GameCenterCallbacks {

	/** 处理activity返回结果 **/
	public void onActivityResult(int request, int result);

	/**
	 * 显示某个积分榜
	 */
	public void showLeaderboard(String boardCode);

	/** 保存某个积分榜结果 **/
	public void submitScore(String boardCode, int score);

	/**	加载指定排名的积分	**/
	public void loadScore(String itemId, int rank, String tag);
	
	/** 登录 **/
	public void signIn();

	/** 断开登录 **/
	public void signOut();

}
