/*
 * Loads a markup resource and expands its j:include tags inline. process reads the named stream
 * through the inherited resourceLoader and decodes it with the resource encoding. It then replaces
 * each include tag with the text of the file named by its path attribute, fetched by
 * getIncludeResourceStream. Passes repeat until a full scan finds no tag, so includes inside
 * included files are expanded too, and the final text is stored in data.
 */
package jsa.runtime.resource;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jsa.runtime.exception.ResourceNotFoundException;

/**
 * 静态HTML页面，可嵌入动态页面！
 */
public class XHTMLResource extends AResource {
	
	@Override
	public boolean process() throws ResourceNotFoundException {
		InputStream is = resourceLoader.getResourceStream(name);
		try {
			// Matches tags such as <j:include path="a.html"/> or <j:include
			// path='a.html'></j:include>. The value may be quoted with either quote mark, and the
			// tag ends with one or more slashes and '>' or with an explicit end tag.
			String patternStr = "\\<j:include[ ]*path=['|\"]{1}[\\S ]+?['|\"]{1}[\\s]*(([/]+[\\>]+)|(\\>\\</j:include\\>))";
			data = getStreamData(is);
			String tempSource = new String((byte[])data,encoding);//data转换为String
			Pattern pattern = Pattern.compile(patternStr); //将正则表达式patternStr编译为Pattern模式
			Matcher matcher = pattern.matcher(tempSource); //获取编译后的Mather
			
			while(matcher.find()){ //循环处理
				// The find above only tests whether any tag remains; reset rewinds so the inner
				// loop replaces tags from the start of the text.
				matcher.reset();
				// Greedy quoted run inside the matched tag; the outer quote characters are
				// stripped below, so path="a.html" yields a.html.
				Pattern ptPath = Pattern.compile("['|\"]{1}[\\S ]+['|\"]{1}");
				StringBuffer sub = new StringBuffer();
				
				//循环处理
				while (matcher.find()){
					String path = "";
					Matcher mtPath = ptPath.matcher(matcher.group());
					while(mtPath.find()){
						path =mtPath.group();
						path = path.substring(1,path.length()-1);
					}
					//===================================================xml
					InputStream includeStream = null;
					try{
						includeStream = resourceLoader.getIncludeResourceStream(path); //includeStream为XHTML
						// Backslashes and dollar signs are escaped before appendReplacement, which
						// would otherwise read them as escapes and group references; for example,
						// a literal $5 in the included text stays $5.
						byte[] includeData = getStreamData(includeStream);
						//xml<j:include></j:include>标签里面的内容转换为String 
						String includeXML = new String(includeData,encoding)
											.replaceAll("\\\\", "\\\\\\\\")
											.replaceAll("\\$", "\\\\\\$");
						//执行正则匹配的元素,并替换掉xml标签	
						matcher.appendReplacement(sub, includeXML);
						includeData = null;
						includeXML = null;
					}finally{
						// The include stream is closed even when reading it throws, and a failure
						// while closing is ignored.
						try{
							if (includeStream != null){
								includeStream.close();
							}
						}catch(IOException e){
						}
					}
					//===================================================
					path = null;
					mtPath = null;
				}
				//添加剩余的字符串
				matcher.appendTail(sub);
				//输出sub到tempSource中，一追加sub里面的替换过的html
				tempSource = sub.toString();
				//重置pattern和matcher
				matcher = pattern.matcher(tempSource); 
				ptPath = null;
			}
			// From here on data holds the expanded String instead of the raw bytes.
			data = tempSource;
			pattern = null;
			matcher = null;
			return true;
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} finally {
			try {
				if (is != null){
					is.close();
				}	
			} catch (IOException ioe){
			}
		}
		// Reached only when the encoding is unsupported; a missing include or main resource
		// propagates as ResourceNotFoundException instead.
		return false;
	}
	
	/**
	 * 获取输入流里面的数据，输入参数是InputStream 输出为byte[] 
	 * @param is
	 * @return
	 * @throws ResourceNotFoundException
	 */
	private byte[] getStreamData(InputStream is) throws ResourceNotFoundException {
		byte[] streamData = new byte[0];
		if (is != null){
			try {
				// Reads line by line, so each line ending, \r\n included, becomes a single \n, and
				// a final \n is added even when the source has none.
				InputStreamReader re = new InputStreamReader(is,encoding);//输入流转换为字符流
				BufferedReader br = new BufferedReader(re);//读取内存缓存
				StringBuffer sb = new StringBuffer();
				String line;
				while ((line = br.readLine()) != null){
					sb.append(line).append("\n");
				}
				streamData = sb.toString().getBytes(encoding); //String转换为data
				br.close();
				re.close();
				br = null;
				re = null;
			} catch (IOException e) {
				// Any read failure is reported as a missing resource.
				throw new ResourceNotFoundException("Unable to find resource '" + name + "'");
			}
		}else{
			// A null stream is treated as an error, not as empty content.
			throw new ResourceNotFoundException("Unknown resource error for resource " + name);
		}
		return streamData;
	}
}
