package cn.com.solroro.MyClass;

/**
 * Logo 中只声明了这个类型的字段，没有用到任何成员。
 */
public class WifiActivity {
}
