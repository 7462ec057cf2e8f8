package com.lanmetor.icqhospital.model;

import java.io.Serializable;

/**
 * 用户信息
 *  userId
    typeName
    userName
    phoneNum
    account
    token
    headUrl
    department
    email
    grade
    areaName
    areaCode
    major
 */
public class UserInfo implements Serializable {

    public String userId;
    public String typeName;
    public String userName;
    public String phoneNum;
    public String account;
    public String token;
    public String headUrl;
    public String department;
    public String email;
    public String grade;
    public String areaName;
    public String areaCode;
    public String major;
}
