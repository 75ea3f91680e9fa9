{"about": "Stand-in for the theme catalogue server behind AppHelper's URLs, served on 127.0.0.1:8765 by python3's http.server (see the README).",
"data": [
		{"app_name": "Football Keyboard Theme", "package_name": "com.example.football.keyboard.theme", "app_icon": "http://127.0.0.1:8765/icons/football.png", "app_desc": "Football keyboard theme"},
		{"app_name": "Cricket Keyboard Theme", "package_name": "com.dornelio.cricket.keyboard.theme", "app_icon": "http://127.0.0.1:8765/icons/cricket.png", "app_desc": "Cricket keyboard theme"},
		{"app_name": "Tennis Keyboard Theme", "package_name": "com.example.tennis.keyboard.theme", "app_icon": "http://127.0.0.1:8765/icons/tennis.png", "app_desc": "Tennis keyboard theme"}
]}
