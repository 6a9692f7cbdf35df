package com.normevo.common.base;

/**
 * 分页工具类
 * 
 */
public class Page {
	/**
	 * 总页数
	 */
	private int totalPages = 0;

	/**
	 * 一页显示的记录数
	 */
	private int pageSize = 5;

	/**
	 * 总记录数
	 */
	private int totalCount = 0;

	/**
	 * 当前页
	 */
	private int currentPage = 1;

	/**
	 * 这里一句话大概是指，所有的结果是 含有number条， 从第index条开始
	 */
	private int startIndex;

	/**
	 * 它是第几页 乘以 页面尺寸
	 */
	private int endIndex;

	/**
	 * 开始记录数
	 */
	private int startRowNum;
	
	/**
	 * 当前页的实际记录数
	 */
	private int nowPageSize;

	public Page() {
	}

	/**
	 * 
	 * @param currentPage
	 *            当前的页面是第几页 从1开始
	 * @param pageSize
	 *            每页显示多少item
	 */
	public Page(int currentPage, int pageSize) {
		// Leaves totalCount, totalPages and the index fields at 0; only the three-argument
		// constructor derives them.
		this.currentPage = currentPage;
		this.pageSize = pageSize;
	}

	/**
	 * 
	 * @param currentPage //当前页
	 * @param totalCount //一共多少条
	 * @param pageSize //每页显示多少条
	 */
	public Page(int currentPage, int totalCount, int pageSize) {
		this.currentPage = currentPage;
		this.totalCount = totalCount;
		// Ceiling division: 23 records at pageSize 5 give 5 pages. A pageSize of 0 throws
		// ArithmeticException.
		if (totalCount % pageSize == 0) {
			this.totalPages = totalCount / pageSize;
		} else {
			this.totalPages = totalCount / pageSize + 1;
		}
		this.pageSize = pageSize;
		// Page 2 with size 5 gives startIndex 5, endIndex 10 (exclusive) and startRowNum 6,
		// counting rows from 1.
		this.startIndex = (currentPage - 1) * pageSize;
		this.endIndex = currentPage * pageSize;
		this.startRowNum = this.startIndex +1;
		this.nowPageSize = giveNowPageSize( currentPage, totalCount, totalPages, pageSize);
	}

	public int  getNowPagesize(){
		return nowPageSize;
	}
	/**
	 * @return 当前页面是 第几页
	 */
	public int getCurrentPage() {
		return currentPage;
	}

	/**
	 * 
	 * @param currentPage
	 *            当前页
	 */
	public void setCurrentPage(int currentPage) {
		// Each setter stores one field only; derived indexes and totals are not recomputed.
		this.currentPage = currentPage;
	}

	/**
	 * @return 一页显示的记录数
	 */
	public int getpagesize() {
		return pageSize;
	}

	/**
	 * @param pageSize
	 *            一页显示的记录数
	 */
	public void setpageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	/**
	 * 
	 * @return 总记录数
	 */
	public int gettotalCount() {
		return totalCount;
	}

	/**
	 * 
	 * @param totalCount
	 *            总记录数
	 */
	public void settotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

	/**
	 * @return 这里的这页的index 例如 3 ，10 就是第三页，第11条
	 */
	public int getStartIndex() {
		return startIndex;
	}

	public void setStartIndex(int startIndex) {
		this.startIndex = startIndex;
	}

	/**
	 * @return 总页数
	 */
	public int getTotalPages() {
		return totalPages;
	}

	/**
	 * @param totalPages
	 *            总页数
	 */
	public void setTotalPages(int totalPages) {
		this.totalPages = totalPages;
	}

	/**
	 * @return The last item number - This one is exclusive
	 */
	public int getEndIndex() {
		return endIndex;
	}

	/**
	 * @param endIndex
	 *            The last item number - This one is exclusive
	 */
	public void setEndIndex(int endIndex) {
		this.endIndex = endIndex;
	}

	/**
	 * 
	 * @return 返回 下一页
	 */
	public int getNextPage() {
		// 如果当前页大于等于末页 返回末页
		if (currentPage >= totalPages) {
			// With no pages (totalPages 0) this returns 0, not 1.
			return totalPages;
		}
		// 如果当前页大于等于 1
		else return currentPage >= 1 ? currentPage + 1 : 1;
	}

	/**
	 * 
	 * @return 返回上一页
	 */
	public int getPreviousPage() {
		// Past the last page returns the last page; otherwise one less, never below 1.
		if (currentPage > totalPages) {
			return totalPages;
		} else
			return currentPage > 1 ? currentPage - 1 : 1;
	}

	/**
	 * @return The starting row number of the SQL query result(including this
	 *         row)
	 */
	public int getStartRowNum() {
		return startRowNum;
	}

	public void setStartRowNum(int startRowNum) {
		this.startRowNum = startRowNum;
	}

	/**
	 * 给出当前页面实际记录数
	 * @param pageNo  当前页码
	 * @param totalCount 总记录数
	 * @param totalPages 总页码
	 * @param pageSize 每页记录数
	 * @return 当前页面实际记录数
	 */
	public Integer giveNowPageSize( int pageNo ,int totalCount ,int totalPages ,int pageSize){
		Integer result  = 0 ;
		// Any exception, such as a pageSize of 0 reaching the modulo, yields 0.
		try {
			// Full pages return pageSize and the last page returns the remainder: 23 records, size
			// 5, page 5 gives 3. Pages past the end give 0.
			if( pageNo < totalPages){
				result = pageSize;
			}else if( pageNo == totalPages ){
				if( (totalCount % pageSize)  > 0){
					result = totalCount % pageSize;
				}else{
					result = pageSize;
				}
			}
		} catch (Exception e) {
		}
		return result;
	}
}
