package jsa.state;

/**
 * 状态模型基类
 */
public class StateModel {
}
