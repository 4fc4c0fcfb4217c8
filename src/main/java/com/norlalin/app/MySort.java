/*
 * Sorts files newest first by last-modified time.
 */
package com.norlalin.app;

import java.io.File;
import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

class MySort implements Comparator<File> {
	Collator cmp = Collator.getInstance(Locale.CHINA);  //该对象可以依据不同国家的的语言信息进行文本比较。
	
	@Override
	public int compare(File b,File a) {
		
		  // Arguments are swapped, so b at 200 and a at 100 give -100, placing b first.
		  long diff = a.lastModified() - b.lastModified(); 
		   if(diff > 0) 
		    return 1; 
		   else if(diff == 0) 
		    return 0; 
		   else 
		    return -1;
		   
	}
}
