package com.calnomex.freekick;

/**
 * Payment channel types; Google Play is the only entry.
 */
enum EIAPType {
	//
	// 充值类型列表
	//
	// Google Play
	eIAP_GOOGLE,
	
};
